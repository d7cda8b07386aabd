package analytics6;

import java.util.Map;

/**
 * Receives tracked events and controls sink-wide flags for debug, offline and per-name enabling.
 */
public interface EventSink {

    void track(String eventName, Map<String, String> params);

    void trackWithoutParams(String eventName);

    void trackWithRetry(String eventName, Map<String, String> params, boolean retry);

    void setEnabled(String name, boolean enabled);

    void setDebug(boolean debug);

    void setOffline(boolean offline);
}
