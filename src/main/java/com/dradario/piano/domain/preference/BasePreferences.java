package com.dradario.piano.domain.preference;

/**
 * AppPreferences with the setters of the trial and push-registration flags; PreferencesStorage
 * implements it and UserPreferences builds on it.
 */
public interface BasePreferences extends AppPreferences
  {
  void setTrialActive(boolean active);

  void setPushRegistered(boolean registered);
  }
