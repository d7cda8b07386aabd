/*
 * Builds the loading_screen tracking event. Its parameters turn the loading state into a label
 * through StateLabels.stateLabel and copy four fields from AppInfoModel. The os parameter is
 * always the fixed value android.
 */
package app.info

import analytics.api.TrackableEvent

class LoadingScreenEvent(
    loadingScreenState: Int,
    appInfoModel: AppInfoModel
) : TrackableEvent {

    override fun getEventName(): String = "loading_screen"

    /**
     * Built lazily on the first getParameters call and then reused, so StateLabels.stateLabel runs
     * at most once per event.
     */
    private val parameterMap: Map<String, String> by lazy {
        mapOf(
            "state" to StateLabels.stateLabel(loadingScreenState),
            "version_app" to appInfoModel.appVersion,
            "platform" to appInfoModel.platform,
            "os" to "android",
            "country" to appInfoModel.country,
            "language" to appInfoModel.language
        )
    }

    override fun getParameters(): Map<String, String> = parameterMap
}
