/*
 * Sends app events to the Facebook SDK's AppEventsLogger behind the EventSinkAdapter interface.
 * Construction sets up the SDK, creates a logger and applies consent settings. Every track method
 * then forwards the event name to that one logger, with or without a parameter Bundle. setDebug
 * and setAnalyticsConsent change global SDK flags rather than state held by this instance.
 */
package analytics2

import android.app.Application
import analytics6.EventSinkAdapter
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import app.enums.EnumUtils

class FacebookAnalyticsLogger(application: Application, debug: Boolean) : EventSinkAdapter() {

    private val logger: AppEventsLogger

    init {
        // SDK setup and app activation run only while the SDK is not yet initialized, so a later
        // instance reuses the existing setup and only gets its own logger.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(application)
            AppEventsLogger.activateApp(application)
        }
        logger = AppEventsLogger.newLogger(application)
        // The constructor's debug flag goes to setAnalyticsConsent, not setDebug.
        setAnalyticsConsent(debug)
    }


    override fun track(event: String, params: Map<String, String>) {
        logger.logEvent(event, EnumUtils.toBundle(params))
    }


    override fun trackWithoutParams(event: String){
        logger.logEvent(event)
    }

    override fun trackWithRetry(event: String, params: Map<String, String>, retry: Boolean) {
        logger.logEvent(event, EnumUtils.toBundle(params))
    }


    override fun trackWithRetryWithoutParams(event: String, enabled: Boolean) {
        logger.logEvent(event)
    }


    override fun setDebug(debug: Boolean) {
        if (debug) {
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        } else {
            FacebookSdk.setIsDebugEnabled(false)
        }
    }

    override fun setAnalyticsConsent(offline: Boolean) {
        FacebookSdk.setAutoLogAppEventsEnabled(offline)
        if (offline) {
            FacebookSdk.setDataProcessingOptions(arrayOf())
        } else {
            FacebookSdk.setDataProcessingOptions(arrayOf("LDU"), 0, 0)
        }
    }


}
