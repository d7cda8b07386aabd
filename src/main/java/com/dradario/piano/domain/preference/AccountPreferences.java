package com.dradario.piano.domain.preference;

/**
 * TokenPreferences extends this, so its implementers also store the account id.
 */
public interface AccountPreferences
  {
  String getAccountId();
  void setAccountId(final String value);
  }
