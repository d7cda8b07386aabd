/*
 * Contract for app-wide user settings such as language, onboarding, trial and ads state, sound,
 * theme and other toggles; several settings have only a getter or only a setter.
 */
package com.dradario.piano.domain.preference;

public interface AppPreferences
  {
  String getLanguageCode();

  void setLanguageCode(String code);

  boolean isPushRegistered();

  boolean isOnboardingCompleted();

  boolean isTrialActive();

  /**
   * The boxed return can be null, so callers must check it before unboxing.
   */
  Boolean getSubscriptionFlagOrNull();

  boolean isFirstLaunch();

  boolean isAdsRemoved();

  /**
   * The boxed parameter admits null; what a null means is left to the implementation.
   */
  void setNotificationsEnabled(Boolean enabled);

  void setAutoPlayEnabled(boolean enabled);

  void setMetronomeEnabled(boolean enabled);

  void setVibrationEnabled(boolean enabled);

  void setRatingDismissed(boolean isRatingDismissed);

  boolean isTermsAccepted();

  void setTutorialCompleted(boolean completed);

  void setSessionCount(Integer count);

  void setSoundEnabled(boolean enabled);

  void setDarkThemeEnabled(boolean enabled);

  boolean isDarkThemeEnabled();

  boolean isHapticEnabled();

  void setAnalyticsEnabled(boolean enabled);

  String getCountryCode();
  }
