/*
 * Read and write access to a stored nickname and avatar path.
 */
package com.dradario.piano.domain.preference;

public interface ProfilePreferences
  {
  /**
   * Shared singleton with no members, created once with the interface.
   */
  CompanionHolder Companion = CompanionHolder.INSTANCE;

  String getNickname();
  String getAvatarPath();

  void setNickname(final String value);
  void setAvatarPath(final String value);

  static final class CompanionHolder
      {
    static final CompanionHolder INSTANCE = new CompanionHolder();

    private CompanionHolder()
      {
      }
    }
  }
