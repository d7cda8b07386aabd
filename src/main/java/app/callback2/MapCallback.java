/*
 * Callback that receives an event name with its string-to-string data map.
 */
package app.callback2;

import java.util.Map;

public interface MapCallback {
    void onEvent(String event, Map<String, String> data);
}
