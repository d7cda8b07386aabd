package com.dradario.piano.domain.preference;

/**
 * TokenPreferences extends this, so its implementers also store the tasks locale.
 */
public interface AccountPreferences
  {
  String getTasksLocale();
  void setTasksLocale(final String value);
  }
