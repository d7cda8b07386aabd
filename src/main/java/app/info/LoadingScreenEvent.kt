package app.info

import analytics.api.TrackableEvent

class LoadingScreenEvent(
    loadingScreenState: Int,
    appInfoModel: AppInfoModel
) : TrackableEvent {

    override val eventName: String = "loading_screen"

    /**
     * Built once on first read. "os" is always "android", whatever the platform field holds.
     */
    override val parameters: Map<String, String> by lazy {
        mapOf(
            "state" to loadingScreenState.stateLabel,
            "version_app" to appInfoModel.appVersion,
            "platform" to appInfoModel.platform,
            "os" to "android",
            "country" to appInfoModel.country,
            "language" to appInfoModel.language
        )
    }
}
