/*
 * Key-value preference store contract offering, per type, a nullable lookup and a lookup with a
 * caller default, plus contains; writes take boxed values and an apply flag, and remove deletes a
 * key.
 */
package com.dradario.piano.domain.preference;

import java.util.Set;

public interface TypedPreferences
  {
  /**
   * Boxed returns let a missing key come back as null rather than as a default value.
   */
  Boolean getBooleanOrNull(final String key);
  Float   getFloatOrNull(final String key);
  Integer getIntOrNull(final String key);
  Long    getLongOrNull(final String key);
  String  getStringOrNull(final String key);

  boolean getBoolean(final String key, final boolean defaultValue);
  float   getFloat(final String key, final float defaultValue);
  int     getInt(final String key, final int defaultValue);
  long    getLong(final String key, final long defaultValue);
  String  getString(final String key, final String defaultValue);
  Set<String>  getStringSet(final String key, final Set<String> defaultValue);

  boolean contains(final String key);

  /**
   * Boxed value parameters admit null; how null and the apply flag are handled is left to the
   * implementation.
   */
  void putBoolean(final String key, final Boolean value, final boolean apply);
  void putFloat(final String key, final Float value, final boolean apply);
  void putInt(final String key, final Integer value, final boolean apply);
  void putLong(final String key, final Long value, final boolean apply);
  void putString(final String key, final String value, final boolean apply);
  void putStringSet(final String key, final Set<String> value, final boolean apply);

  void remove(final String key);
  }
