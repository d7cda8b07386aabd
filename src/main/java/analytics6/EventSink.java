package analytics6;

import java.util.Map;

/**
 * Receives tracked events and controls sink-wide flags for debug and analytics consent.
 */
public interface EventSink {

    void track(String eventName, Map<String, String> params);

    void trackWithoutParams(String eventName);

    void trackWithRetry(String eventName, Map<String, String> params, boolean retry);

    void trackWithRetryWithoutParams(String eventName, boolean retry);

    void setDebug(boolean debug);

    void setAnalyticsConsent(boolean consent);
}
