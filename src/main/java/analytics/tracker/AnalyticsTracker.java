package analytics.tracker;

import java.util.Map;

import billing.IaProduct;

/**
 * Every method except flush takes the product, an event name and string attributes. Only
 * trackWithValue also takes a separate value.
 */
public interface AnalyticsTracker {
    void trackFirst(IaProduct track, String event, Map<String,String> attributes);

    void trackSecond(IaProduct track, String event, Map<String,String> attributes);

    void flush();

    void trackThird(IaProduct track, String event, Map<String,String> attributes);

    void trackWithValue(IaProduct track, String event, String value, Map<String,String> attributes);

    void trackFourth(IaProduct track, String event, Map<String,String> attributes);

    void trackFifth(IaProduct track, String event, Map<String,String> attributes);
}
