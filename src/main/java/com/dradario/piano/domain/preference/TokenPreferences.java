/*
 * Adds a tasks timestamp, held as a string, to the tasks locale inherited from AccountPreferences.
 */
package com.dradario.piano.domain.preference;

public interface TokenPreferences
  extends AccountPreferences
  {
  /**
   * Empty singleton holder, like the one in ProfilePreferences.
   */
  CompanionHolder Companion = CompanionHolder.INSTANCE;

  String getTasksTimestamp();
  void setTasksTimestamp(final String value);

  static final class CompanionHolder
      {
    static final CompanionHolder INSTANCE = new CompanionHolder();

    private CompanionHolder()
      {
      }
    }
  }
