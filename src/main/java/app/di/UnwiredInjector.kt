package app.di

import app.ui.onboarding.InstrumentsPageFragment
import app.ui.onboarding.MultiSubsPageFragment
import app.ui.onboarding.SongLibraryFragment
import app.ui.onboarding.StartGameFragment
import app.ui.onboarding.TasksFragment as OnBoardingTasksFragment
import app.ui.base.InjectedFragment
import app.onboarding6.OnBoardingPagerFragment
import app.onboarding6.OnBoardingPriceFragment
import app.onboarding6.OnBoardingTrialFragment
import app.ui.gamestart.GameStartFragment
import app.ui.legal.BaseInjectedDialog
import app.unsubscribe.ui.UnsubscribeOfferFragment

/**
 * The injectors of the screens whose presenters the component does not build yet. build() hands
 * back this object and inject() fails with the screen's name, so no screen runs without its
 * presenter; a screen leaves this class when the component wires its presenter.
 */
internal object UnwiredInjector :
    SettingsInjector.Builder, SettingsInjector,
    FeedbackInjector.Builder, FeedbackInjector,
    ProfileInjector.Builder, ProfileInjector,
    ShareInjector.Builder, ShareInjector,
    ConfigInjector.Builder, ConfigInjector,
    InjectedFragmentInjector.Builder, InjectedFragmentInjector,
    PracticeInjector.Builder, PracticeInjector,
    ServiceInjector.Builder, ServiceInjector,
    LessonInjector.Builder, LessonInjector,
    ThemeInjector.Builder, ThemeInjector,
    TutorialInjector.Builder, TutorialInjector,
    StoreInjector.Builder, StoreInjector {

    override fun build() = this

    override fun settingsBuilder() = this

    override fun feedbackBuilder() = this

    override fun profileBuilder() = this

    override fun getShareBuilder() = this

    override fun getConfigBuilder() = this

    override fun inject(fragment: InjectedFragment) = unwired(fragment)

    override fun inject(fragment: StartGameFragment) = unwired(fragment)

    override fun inject(fragment: SongLibraryFragment) = unwired(fragment)

    override fun inject(fragment: OnBoardingTasksFragment) = unwired(fragment)

    override fun inject(fragment: InstrumentsPageFragment) = unwired(fragment)

    override fun inject(fragment: MultiSubsPageFragment) = unwired(fragment)

    override fun inject(fragment: BaseInjectedDialog) = unwired(fragment)

    override fun inject(fragment: GameStartFragment) = unwired(fragment)

    override fun inject(fragment: OnBoardingPagerFragment) = unwired(fragment)

    override fun inject(fragment: OnBoardingPriceFragment) = unwired(fragment)

    override fun inject(fragment: OnBoardingTrialFragment) = unwired(fragment)

    override fun inject(fragment: UnsubscribeOfferFragment) = unwired(fragment)

    private fun unwired(screen: Any): Nothing =
        throw IllegalStateException("${screen.javaClass.name}: the component does not build its presenter yet")
}
