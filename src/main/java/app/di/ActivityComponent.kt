package app.di

import analytics.events.EventTriggerMatcher
import androidx.fragment.app.FragmentActivity
import app.di.providers.IsTutorialFinishedAction
import app.inject2.PianoScreenNavigator
import app.integration.LanviTecLauncher
import app.navigation.OpenScreenRequestAction
import app.screens2.ScreenKeepAwakeController
import app.session.LastSeenStamper
import app.state.FlagStateImpl
import com.dradario.piano.BaseActivityMembersInjector
import com.dradario.piano.GoogleActivity
import com.dradario.piano.android.CommonActivityMembersInjector
import kotlinx.coroutines.flow.MutableStateFlow
import mvp.RestorePresenter
import mvp.RestoreState
import app.mvp.ViewPresenterInjector
import app.ui.base.InjectedFragment
import app.navigation.ReturnResultAction

/**
 * The activity's component, made for each GoogleActivity by AppComponent.gameComponentBuilder().
 * Objects that live as long as the activity are made once, on first use; application-wide ones
 * come from the AppComponent. inject() fills the activity's fields through the members-injectors
 * of CommonActivity, GdxActivity and BaseActivity.
 */
class ActivityComponent private constructor(
    private val app: AppComponent,
    private val activity: FragmentActivity
) : GameComponent {

    class Builder(private val app: AppComponent) : GameComponent.Builder {
        private var activity: FragmentActivity? = null

        override fun activity(activity: FragmentActivity): Builder = apply { this.activity = activity }

        override fun build(): GameComponent = ActivityComponent(app, checkNotNull(activity) { "activity must be set" })
    }

    val screenNavigator by lazy { PianoScreenNavigator(activity, LanviTecLauncher(app.application, app.lanviTec), FAQ_FILE_URI) }
    val openScreenRequestAction by lazy { OpenScreenRequestAction(screenNavigator) }
    val restoreState by lazy { MutableStateFlow(RestoreState.RESTORED) }
    val rewardedVideoStateHolder by lazy { FlagStateImpl() }

    /**
     * Fills the activity's fields that the component builds so far. The other fields of
     * CommonActivity, GdxActivity and BaseActivity wait on chains that are not wired yet (remote
     * config and features, consent, ads, purchases, content sync, audio, game progress).
     */
    override fun inject(activity: GoogleActivity) {
        CommonActivityMembersInjector.injectScreenNavigator(activity, screenNavigator)
        CommonActivityMembersInjector.injectRestoreMutableStateFlow(activity, restoreState)
        CommonActivityMembersInjector.injectRewardedVideoStateHolder(activity, rewardedVideoStateHolder)
        CommonActivityMembersInjector.injectPushScreenAsync(activity, openScreenRequestAction)
        CommonActivityMembersInjector.injectKeepScreenOnActivityHandler(activity, ScreenKeepAwakeController(activity))
        CommonActivityMembersInjector.injectNewIntentDataMutableFlow(activity, app.newIntentDataFlow)
        CommonActivityMembersInjector.injectSendAnalytics(activity, app.sendAnalytics)
        CommonActivityMembersInjector.injectAmplitudeAnalyst(activity, app.amplitudeAnalyst)
        CommonActivityMembersInjector.injectDelayedAmplitudeAnalyst(activity, app.amplitudeAnalyst)

        BaseActivityMembersInjector.injectHandleEndOfUserActivityUseCase(activity, LastSeenStamper(app.preferences))
        BaseActivityMembersInjector.injectWasTutorialSongFinishedUseCase(activity, IsTutorialFinishedAction(app.preferences))
        BaseActivityMembersInjector.injectEventSubscribersAnalyst(activity, EventTriggerMatcher())
    }

    /** The splash's presenter waits on the features, consent, ads and purchase chains. */
    override fun fragmentComponentBuilder(): SoundInjector.Builder = UnwiredInjector

    override fun getRecordBuilder(): RecordInjector.Builder = UnwiredInjector
    override fun dialogBuilder(): DialogInjector.Builder = UnwiredInjector
    override fun menuBuilder(): MenuInjector.Builder = UnwiredInjector
    override fun progressBuilder(): ProgressInjector.Builder = UnwiredInjector
    override fun getHintBuilder(): HintInjector.Builder = UnwiredInjector
    override fun getPracticeBuilder(): PracticeInjector.Builder = UnwiredInjector
    override fun getGateBuilder(): MissionInjector.Builder = UnwiredInjector
    override fun getScoreboardBuilder(): ScoreboardInjector.Builder = UnwiredInjector
    override fun getChordBuilder(): ChordInjector.Builder = UnwiredInjector
    override fun serviceBuilder(): ServiceInjector.Builder = UnwiredInjector
    override fun lightningOfferSubComponent(): ShopInjector.Builder = UnwiredInjector
    override fun overlayBuilder(): BannerInjector.Builder = UnwiredInjector
    override fun audioBuilder(): AudioInjector.Builder = UnwiredInjector
    override fun loopBuilder(): LoopInjector.Builder = UnwiredInjector
    override fun getLibraryBuilder(): LibraryInjector.Builder = UnwiredInjector
    override fun rewardComponentBuilder(): ChartInjector.Builder = UnwiredInjector
    override fun trackBuilder(): TrackInjector.Builder = UnwiredInjector
    override fun ixreRioComponentBuilder(): KeyboardInjector.Builder = UnwiredInjector
    override fun getLessonBuilder(): LessonInjector.Builder = UnwiredInjector
    override fun getScaleBuilder(): ScaleInjector.Builder = UnwiredInjector
    override fun getAvatarBuilder(): AvatarInjector.Builder = UnwiredInjector
    override fun getReplayBuilder(): ReplayInjector.Builder = UnwiredInjector
    override fun themeBuilder(): ThemeInjector.Builder = UnwiredInjector
    override fun challengeBuilder(): ChallengeInjector.Builder = UnwiredInjector
    override fun getNoteBuilder(): NoteInjector.Builder = UnwiredInjector
    override fun songBuilder(): SongInjector.Builder = UnwiredInjector
    override fun getPlayerBuilder(): PlayerInjector.Builder = UnwiredInjector
    override fun selrovexComponentBuilder(): PurchaseInjector.Builder = UnwiredInjector
    override fun builder(): RewardInjector.Builder = UnwiredInjector
    override fun getTutorialBuilder(): TutorialInjector.Builder = UnwiredInjector
    override fun getRhythmBuilder(): RhythmInjector.Builder = UnwiredInjector
    override fun subscriptionComponentBuilder(): SpeedInjector.Builder = UnwiredInjector
    override fun levelInjectorBuilder(): LevelInjector.Builder = UnwiredInjector
    override fun getProfileStatsBuilder(): ProfileStatsInjector.Builder = UnwiredInjector
    override fun storeBuilder(): StoreInjector.Builder = UnwiredInjector
    override fun selrovexSearchComponentBuilder(): FragmentInjector.Builder = UnwiredInjector
    override fun reviewUsBuilder(): ReviewUsInjector.Builder = UnwiredInjector

    /** The restore splash after process death: once the config is ready it returns to the restored screens. */
    override fun injectedFragmentComponentBuilder(): InjectedFragmentInjector.Builder = object : InjectedFragmentInjector.Builder, InjectedFragmentInjector {
        override fun build(): InjectedFragmentInjector = this

        override fun inject(fragment: InjectedFragment) {
            ViewPresenterInjector.injectPresenter(
                fragment,
                RestorePresenter(app.configInitializedDeferred, app.sendAnalytics, ReturnResultAction(screenNavigator), rewardedVideoStateHolder, restoreState)
            )
        }
    }

    private companion object {
        const val FAQ_FILE_URI = "file:///android_asset/faq.html"
    }
}
