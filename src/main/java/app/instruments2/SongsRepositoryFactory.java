/*
 * Dagger factory whose get builds a new InstrumentsRepositoryImpl on every call. It pulls one
 * instance from each of its five providers in the order the constructor lists them: locale
 * resolver, instrument DAO, audio source, string preference, user preferences. Nothing is cached
 * here, so two calls yield two separate repository objects.
 */
package app.instruments2;

import app.consent3.LocaleResolver;
import app.dao.InstrumentDao;
import app.repository.AudioSource;
import app.settings3.StringPreference;
import app.settings3.UserPreferences;

public final class SongsRepositoryFactory implements dagger.internal.Factory {
   private final javax.inject.Provider<LocaleResolver> apiProvider;
   private final javax.inject.Provider<InstrumentDao> songsCacheProvider;
   private final javax.inject.Provider<AudioSource> userProvider;
   private final javax.inject.Provider<StringPreference> songStatsProvider;
   private final javax.inject.Provider<UserPreferences> settingsProvider;

   public SongsRepositoryFactory(javax.inject.Provider<LocaleResolver> apiProvider, javax.inject.Provider<InstrumentDao> songsCacheProvider, javax.inject.Provider<AudioSource> userProvider, javax.inject.Provider<StringPreference> songStatsProvider, javax.inject.Provider<UserPreferences> settingsProvider) {
      this.apiProvider = apiProvider;
      this.songsCacheProvider = songsCacheProvider;
      this.userProvider = userProvider;
      this.songStatsProvider = songStatsProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public Object get() {
      // The argument order must match the InstrumentsRepositoryImpl constructor. The provider
      // fields are named differently from the types they supply, so reorder by type, not by name.
      return new InstrumentsRepositoryImpl(this.apiProvider.get(), this.songsCacheProvider.get(), this.userProvider.get(), this.songStatsProvider.get(), this.settingsProvider.get());
   }
}
