package app.attribution2

import analytics.appsflyer.ConversionListener
import android.app.Application
import android.util.Log
import com.appsflyer.attribution.AppsFlyerConversionListener

/**
 * The listener that AppsFlyerAnalytics gives the AppsFlyer SDK: it hands the install's conversion
 * data, or the reason it failed, on to the app's [listener]; with debug on it logs them too.
 */
class Web2AppConversionListener(
    private val application: Application,
    private val listener: ConversionListener
) : AppsFlyerConversionListener {

    private var debugEnabled = false

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        if (debugEnabled) Log.d(TAG, "conversion data: $conversionData")
        listener.onConversionDataSuccess(conversionData)
    }

    override fun onConversionDataFail(error: String?) {
        if (debugEnabled) Log.d(TAG, "conversion data failed: $error")
        listener.onConversionDataFail(error)
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>?) = Unit

    override fun onAttributionFailure(error: String?) = Unit

    private companion object {
        const val TAG = "Web2AppConversion"
    }
}
