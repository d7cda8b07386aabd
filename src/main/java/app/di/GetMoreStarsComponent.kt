package app.di

import app.feed.FiveStarsUseCase
import app.feed.IncreaseStarsHolderUseCase
import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.screen.data.WrapperScreenData
import app.stars.GetMoreStarsFragment
import app.stars3.GetMoreStarsPresenter

/**
 * The get-more-stars popup (GetMoreStarsFragment): its presenter offers stars for a rewarded video
 * or the subscription and returns its status to the song or instrument that asked for them. Made
 * by ActivityComponent.getAvatarBuilder().
 */
internal class GetMoreStarsComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : AvatarInjector.Builder, AvatarInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): AvatarInjector = this

    override fun inject(fragment: GetMoreStarsFragment) {
        fragment.presenter = GetMoreStarsPresenter(
            screenProvider?.screen as WrapperScreenData,
            activity.rewardedVideoDependencies,
            FiveStarsUseCase(),
            ReturnResultAction(activity.screenNavigator),
            IncreaseStarsHolderUseCase(app.starsPreferences),
            activity.openScreenRequestAction,
            app.sendAnalytics
        )
    }
}
