package app.di;

/**
 * Extended by TutorialInjector, LessonInjector and PracticeInjector, which inherit these five
 * builders.
 */
public interface ScreenComponent {

    SettingsInjector.Builder getSettingsBuilder();

    FeedbackInjector.Builder getFeedbackBuilder();

    ProfileInjector.Builder getProfileBuilder();

    ShareInjector.Builder getShareBuilder();

    ConfigInjector.Builder getConfigBuilder();
}
