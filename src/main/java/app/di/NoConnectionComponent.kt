package app.di

import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.screen.data3.CommonNoConnectionScreenData
import app.ui.dialog.GotItDialogFragment
import networkcheck.NetworkStatusPresenter

/**
 * The no-connection popup (GotItDialogFragment), pushed by a rewarded video that did not come: its
 * presenter reports the reason, closes the popup on its button, on back or when the network is
 * already back, and returns the empty result to the screen that asked for the video. Made by
 * ActivityComponent.audioBuilder().
 */
internal class NoConnectionComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : AudioInjector.Builder, AudioInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): AudioInjector = this

    override fun inject(fragment: GotItDialogFragment) {
        fragment.presenter = NetworkStatusPresenter(
            screenProvider?.screen as CommonNoConnectionScreenData,
            ReturnResultAction(activity.screenNavigator), app.networkStatus, app.sendAnalytics
        )
    }
}
