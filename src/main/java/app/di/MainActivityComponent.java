/*
 * Activity-level graph. Besides injecting GoogleActivity, it hands out one builder per fragment
 * injector. A fragment asks this component for its builder, supplies a ScreenProvider, a
 * FragmentManager, a Fragment or nothing as that builder requires, calls build(), then calls
 * inject(). GameComponent extends this interface, so every builder listed here can also be reached
 * from a GameComponent.
 */
package app.di;

import androidx.fragment.app.FragmentActivity;

import com.dradario.piano.GoogleActivity;

import component.ActivitySubComponent;

/**
 * Each builder is named as the fragments that it injects call it.
 */
public interface MainActivityComponent extends ActivitySubComponent {

    void inject(GoogleActivity activity);

    interface ActivityBuilder {

        ActivityBuilder activity(FragmentActivity activity);
    }

    RecordInjector.Builder getRecordBuilder();

    DialogInjector.Builder dialogBuilder();

    MenuInjector.Builder menuBuilder();

    ProgressInjector.Builder progressBuilder();

    HintInjector.Builder getHintBuilder();

    PracticeInjector.Builder getPracticeBuilder();

    MissionInjector.Builder getGateBuilder();

    ScoreboardInjector.Builder getScoreboardBuilder();

    ChordInjector.Builder getChordBuilder();

    ServiceInjector.Builder serviceBuilder();

    ShopInjector.Builder lightningOfferSubComponent();

    BannerInjector.Builder overlayBuilder();

    AudioInjector.Builder audioBuilder();

    LoopInjector.Builder loopBuilder();

    LibraryInjector.Builder getLibraryBuilder();

    ChartInjector.Builder rewardComponentBuilder();

    TrackInjector.Builder trackBuilder();

    KeyboardInjector.Builder ixreRioComponentBuilder();

    /**
     * LessonInjector, like TutorialInjector and PracticeInjector, extends ScreenComponent, so it
     * also exposes the onboarding page builders.
     */
    LessonInjector.Builder getLessonBuilder();

    ScaleInjector.Builder getScaleBuilder();

    AvatarInjector.Builder getAvatarBuilder();

    ReplayInjector.Builder getReplayBuilder();

    ThemeInjector.Builder themeBuilder();

    ChallengeInjector.Builder challengeBuilder();

    NoteInjector.Builder getNoteBuilder();

    SongInjector.Builder songBuilder();

    /**
     * Covers app.ui.preview.SongPreviewFragment, while songBuilder covers
     * app.screens.SongPreviewFragment.
     */
    PlayerInjector.Builder getPlayerBuilder();

    PurchaseInjector.Builder selrovexComponentBuilder();

    RewardInjector.Builder builder();

    /**
     * The SoundInjector it returns has two inject overloads, one for InjectableFragment and one
     * for BaseInjectedFragment.
     */
    SoundInjector.Builder fragmentComponentBuilder();

    TutorialInjector.Builder getTutorialBuilder();

    RhythmInjector.Builder getRhythmBuilder();

    SpeedInjector.Builder subscriptionComponentBuilder();

    LevelInjector.Builder levelInjectorBuilder();

    /**
     * This builder takes its ScreenProvider through fragment() rather than module(), as the
     * RhythmInjector and PurchaseInjector builders also do.
     */
    ProfileStatsInjector.Builder getProfileStatsBuilder();

    StoreInjector.Builder storeBuilder();

    /**
     * This builder binds a Fragment rather than a ScreenProvider.
     */
    FragmentInjector.Builder selrovexSearchComponentBuilder();

    ReviewUsInjector.Builder reviewUsBuilder();

    SpecialOfferInjector.Builder specialOfferBuilder();

    MoreAppsInjector.Builder moreAppsBuilder();
}
