/*
 * Hands out builders for five onboarding-page injectors. The Lesson, Practice and Tutorial
 * injectors inherit it.
 */
package app.di;

public interface ScreenComponent {

    SettingsInjector.Builder settingsBuilder();

    FeedbackInjector.Builder feedbackBuilder();

    ProfileInjector.Builder profileBuilder();

    ShareInjector.Builder getShareBuilder();

    ConfigInjector.Builder getConfigBuilder();
}
