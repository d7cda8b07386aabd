/*
 * Turns attribution callbacks into channel messages: a non-null conversion map is offered as is,
 * while a null map or a failed fetch is logged and replaced by an empty map, so the channel gets
 * one map from either callback.
 */
package app.factories

import analytics.appsflyer.ConversionListenerAdapter
import app.analytics.usecase.SendAnalyticsUseCase
import app.flowutil.offerIfOpen
import app.helpers.AppHelpers
import kotlinx.coroutines.channels.SendChannel

class AppsFlyerConversionListener2(
    private val attributionDataChannel: SendChannel<Map<String, Any?>>,
    private val sendAnalyticsUseCaseProvider: javax.inject.Provider<SendAnalyticsUseCase>
) : ConversionListenerAdapter() {

    override fun onConversionDataSuccess(conversionData: Map<String, Any?>?) {
        if (conversionData != null) {
            attributionDataChannel.offerIfOpen(conversionData)
        } else {
            AppHelpers.logger.d(TAG, "Appsflyer conversion data is null")
            attributionDataChannel.offerIfOpen(emptyMap())
        }
    }

    override fun onConversionDataFail(reason: String?) {
        AppHelpers.logger.d(TAG, "Failed to get Appsflyer conversion data. Error: $reason")
        // An empty map is offered on failure rather than nothing, which matches the null-data case
        // above.
        attributionDataChannel.offerIfOpen(emptyMap())
    }

    companion object {

        private const val TAG = "AndroidAppsFlyerConversionListener"
    }
}
