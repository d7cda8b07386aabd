package app.di;

import androidx.fragment.app.FragmentActivity;

import com.dradario.piano.GoogleActivity;

import component.ActivitySubComponent;

/**
 * Getter names do not match the injectors they return, so go by return type; for example,
 * getGameBuilder yields RecordInjector.Builder.
 */
public interface MainActivityComponent extends ActivitySubComponent {

    void inject(GoogleActivity activity);

    /**
     * Takes the FragmentActivity. GameComponent.Builder extends this and adds build().
     */
    interface ActivityBuilder {

        ActivityBuilder activity(FragmentActivity activity);
    }

    /**
     * Separate from DailyComponent.getGameBuilder, which returns GameComponent.Builder.
     */
    RecordInjector.Builder getGameBuilder();

    DialogInjector.Builder getStartBuilder();

    MenuInjector.Builder getTermsBuilder();

    /**
     * Not ScreenComponent's getSettingsBuilder, since this interface does not extend
     * ScreenComponent; it returns ProgressInjector.Builder.
     */
    ProgressInjector.Builder getSettingsBuilder();

    HintInjector.Builder getWaitBuilder();

    PracticeInjector.Builder getTourBuilder();

    MissionInjector.Builder getGateBuilder();

    ScoreboardInjector.Builder getResultBuilder();

    ChordInjector.Builder getPurchaseBuilder();

    ServiceInjector.Builder getQuestBuilder();

    ShopInjector.Builder getLightningBuilder();

    BannerInjector.Builder getSyncBuilder();

    AudioInjector.Builder getNotificationsBuilder();

    LoopInjector.Builder getOverlayBuilder();

    LibraryInjector.Builder getLibraryBuilder();

    ChartInjector.Builder getTotalsBuilder();

    TrackInjector.Builder getScoreBuilder();

    KeyboardInjector.Builder getTotalBuilder();

    LessonInjector.Builder getPromotionBuilder();

    ScaleInjector.Builder getTeacherBuilder();

    AvatarInjector.Builder getAccountBuilder();

    ReplayInjector.Builder getRankBuilder();

    ThemeInjector.Builder getStatsBuilder();

    ChallengeInjector.Builder getLeagueBuilder();

    NoteInjector.Builder getLeaderboardBuilder();

    SongInjector.Builder getEditorTeacherBuilder();

    /**
     * Covers app.ui.preview.SongPreviewFragment, while getEditorTeacherBuilder covers
     * app.screens.SongPreviewFragment.
     */
    PlayerInjector.Builder getEditorBuilder();

    PurchaseInjector.Builder getEditorDrumsBuilder();

    RewardInjector.Builder getEditorInstrumentBuilder();

    SoundInjector.Builder getEditorStaffBuilder();

    TutorialInjector.Builder getSubscriptionBuilder();

    RhythmInjector.Builder getSubscriptionExclusiveBuilder();

    SpeedInjector.Builder getSubscriptionPremiumBuilder();

    LevelInjector.Builder getSubscriptionStandardBuilder();

    ProfileStatsInjector.Builder getSubscriptionSpecialPremiumBuilder();

    StoreInjector.Builder getSubscriptionXBuilder();

    FragmentInjector.Builder getSelrovexSearchBuilder();
}
