/*
 * Sends analytics events to the Amplitude SDK singleton once they pass two filters. Construction
 * applies tracking options from the offline flag, then initializes the shared client with the
 * application and key, enables foreground tracking and sets debug mode. Every track variant ends
 * in trackWithRetry, which checks matches, copies the params into a JSONObject and logs the event;
 * the retry flag is not read.
 */
package app.analytics11

import analytics6.EventFilter
import analytics6.EventSinkAdapter
import analytics6.SessionStartFilter
import android.app.Application
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import com.amplitude.api.Amplitude as SdkHolder
import com.amplitude.api.TrackingOptions as SdkOptions

class AmplitudeAnalytics constructor(
        application: Application,
        apiKey: String,
        debug: Boolean,
        private val delegate: EventFilter,
        offline: Boolean
) : EventSinkAdapter(), EventFilter {

  private val filter: SessionStartFilter
  /**
   * Only gates this class's own Log.e output; set by setDebug together with the SDK's logging.
   */
  private var loggingEnabled = false

  init {
    filter = SessionStartFilter(debug)
    // Tracking options are set on the singleton before initialize is called on it.
    setAnalyticsConsent(offline)
    val client = SdkHolder.getInstance()
    client.initialize(application, apiKey)
    client.enableForegroundTracking(application)
    client.setDebugEnabled(debug)
  }

  override fun track(event: String, params: Map<String, String>) {
    trackWithRetry(event, params, false)
  }

  override fun trackWithoutParams(event: String) {
    trackWithRetryWithoutParams(event, false)
  }

  override fun trackWithRetry(event: String, params: Map<String, String>, retry: Boolean) {
    if (!matches(event, params)) {
      return
    }
    val json = JSONObject()
    try {
      for ((key, value) in params) {
        json.put(key, value)
      }
    } catch (e: JSONException) {
      if (loggingEnabled) {
        Log.e("AmplitudeAnalyst", "Error with converting event params to JSON", e)
      }
    }
    SdkHolder.getInstance().logEvent(event, json)
  }

  override fun trackWithRetryWithoutParams(event: String, enabled: Boolean) {
    // The enabled flag is not read; the event goes through track with an empty map, so it must
    // still pass matches.
    track(event, mapOf())
  }

  override fun setDebug(debug: Boolean) {
    loggingEnabled = debug
    SdkHolder.getInstance().enableLogging(debug)
  }

  override fun setAnalyticsConsent(offline: Boolean) {
    val options = SdkOptions()
    // When offline is false, location, IP address and device info are disabled; when true, a fresh
    // TrackingOptions is applied unchanged.
    if (!offline) {
      options.disableLocation()
      options.disableIpAddress()
      options.disableDeviceInfo()
    }
    SdkHolder.getInstance().setTrackingOptions(options)
  }

  override fun matches(event: String, params: Map<String, String>): Boolean {
    // Both filters must accept the event; the delegate is checked first and short-circuits the
    // session-start filter.
    return delegate.matches(event, params) && filter.matches(event, params)
  }
}
