/*
 * Dagger factory that builds a SettingsRepository from an AppPreferences and an
 * AppsFlyerSourceMapper, each taken from its own provider.
 */
package com.dradario.piano.data.repository;

import attribution2.AppsFlyerSourceMapper;

import com.dradario.piano.domain.preference.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;
public final class PreferenceRepositoryFactory implements Factory {
  private final Provider<AppPreferences> preferenceProvider;

  private final Provider<AppsFlyerSourceMapper> secondaryProvider;

  public PreferenceRepositoryFactory(Provider<AppPreferences> preferenceProvider,
      Provider<AppsFlyerSourceMapper> secondaryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public Object get() {
    // Both providers are read here at call time, not in the constructor, so each get() asks them
    // again and returns a distinct repository.
    return new SettingsRepository(preferenceProvider.get(), secondaryProvider.get()) ;
  }
}
