package app.valvabex;

import java.util.Map;

/**
 * One callback serves every ad event kind, which is told apart only by name.
 */
public interface AnalyticsListener {

  /**
   * Called when the ad event occurs.
   *
   * @param name Kind of the event, see [AdEventNames] for known values.
   * @param params Parameters of the event.
   */
  void onEvent(String name, Map<String, String> params);
}
