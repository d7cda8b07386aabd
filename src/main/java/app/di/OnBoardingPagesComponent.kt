package app.di

import app.audio.OpenInstagramUseCase
import app.audio.OpenWebsiteUseCase
import app.di5.FilterAvailableInstruments
import app.di5.PremiumInstrumentsUseCase
import app.integration.OnboardingPriceFormatter
import app.mvp.ViewPresenterInjector
import app.navigation.SubmitInputAction
import app.platform.PricingTextProvider
import app.ui.onboarding.InstrumentsPageFragment
import app.ui.onboarding.MultiSubsPageFragment
import app.ui.onboarding.SongLibraryFragment
import app.ui.onboarding.StartGameFragment
import app.ui.onboarding.TasksFragment
import onboarding2.TaskListPresenter
import onboarding2.TaskListRouter
import presentation.onboarding.CommonFragmentF
import presentation.onboarding.InstrumentListItemMapper
import presenters.BasePresenter
import tasks.TaskRunner

/**
 * What the three interactive onboardings (the free pager, the paid trial, the multi-subscription
 * prices) share: the texts of their pages and buttons, the two links, and their pages' presenters,
 * which each page fragment gets through its screen's component (PurchaseHost.componentLazy, the
 * ScreenComponent's builders): the task cards (the day's missions), the instruments' pictures, and
 * the pages that only show their layout (start game, song library, plans).
 */
internal abstract class OnBoardingPagesComponent(
    protected val app: AppComponent,
    protected val activity: ActivityComponent,
    protected val onBoarding: OnBoardingComponent
) : ScreenComponent,
    SettingsInjector.Builder, SettingsInjector,
    FeedbackInjector.Builder, FeedbackInjector,
    ProfileInjector.Builder, ProfileInjector,
    ShareInjector.Builder, ShareInjector,
    ConfigInjector.Builder, ConfigInjector {

    protected val texts get() = PricingTextProvider(app.application, OnboardingPriceFormatter(app.application))
    private val openLink get() = SubmitInputAction(activity.openScreenRequestAction)
    protected val openInstagram get() = OpenInstagramUseCase(openLink)
    protected val openWebsite get() = OpenWebsiteUseCase(openLink)

    override fun build(): OnBoardingPagesComponent = this

    override fun settingsBuilder() = this

    override fun feedbackBuilder() = this

    override fun profileBuilder() = this

    override fun getShareBuilder() = this

    override fun getConfigBuilder() = this

    override fun inject(fragment: StartGameFragment) = ViewPresenterInjector.injectPresenter(fragment, BasePresenter())

    override fun inject(fragment: SongLibraryFragment) = ViewPresenterInjector.injectPresenter(fragment, BasePresenter())

    override fun inject(fragment: MultiSubsPageFragment) = ViewPresenterInjector.injectPresenter(fragment, BasePresenter())

    override fun inject(fragment: TasksFragment) =
        ViewPresenterInjector.injectPresenter(fragment, TaskListPresenter(TaskRunner(app.taskRepository), TaskListRouter()))

    override fun inject(fragment: InstrumentsPageFragment) = ViewPresenterInjector.injectPresenter(
        fragment,
        CommonFragmentF(PremiumInstrumentsUseCase(app.instrumentRepository, FilterAvailableInstruments(app.hasPremium)), InstrumentListItemMapper())
    )
}
