package analytics.tracker;

import java.util.Map;

import billing.IaProduct;

/**
 * Every method except flush takes the product, an event name and string attributes. Only
 * logPurchaseFailed also takes a separate value.
 */
public interface AnalyticsTracker {
    void logPurchaseStarted(IaProduct track, String event, Map<String,String> attributes);

    void logPurchased(IaProduct track, String event, Map<String,String> attributes);

    void flush();

    void logCanceled(IaProduct track, String event, Map<String,String> attributes);

    void logPurchaseFailed(IaProduct track, String event, String value, Map<String,String> attributes);

    void logPending(IaProduct track, String event, Map<String,String> attributes);

    void logRestored(IaProduct track, String event, Map<String,String> attributes);
}
