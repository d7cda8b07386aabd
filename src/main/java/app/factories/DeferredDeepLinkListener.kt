/*
 * Turns a fetched deferred app link into attribution data. If the link has a target URI, a launch
 * attribution event with the URI text is sent and the URI's query parameters are offered as a map;
 * otherwise an empty map is offered.
 */
package app.factories

import android.net.Uri
import app.analytics.usecase.SendAnalyticsUseCase
import app.analytics7.LaunchAttributionEvent
import app.flowutil.offerIfOpen
import com.facebook.applinks.AppLinkData
import kotlinx.coroutines.channels.SendChannel

class DeferredDeepLinkListener(
    private val attributionDataChannel: SendChannel<Map<String, Any?>>,
    private val analyticsUseCase: SendAnalyticsUseCase
) : AppLinkData.CompletionHandler {

    override fun onDeferredAppLinkDataFetched(data: AppLinkData?) {
        val targetUri: Uri? = data?.targetUri
        if (targetUri != null) {
            analyticsUseCase.execute(LaunchAttributionEvent(targetUri.toString()))
            // get all parameters from Uri
            val paramsMap = HashMap<String, Any?>().apply {
                targetUri.queryParameterNames.forEach {
                    // For a repeated parameter name, getQueryParameter gives only the first value.
                    put(it, targetUri.getQueryParameter(it))
                }
            }
            attributionDataChannel.offerIfOpen(paramsMap)
        } else {
            attributionDataChannel.offerIfOpen(emptyMap())
        }
    }
}
