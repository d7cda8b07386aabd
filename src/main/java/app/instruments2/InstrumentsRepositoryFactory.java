/*
 * Dagger factory whose get builds a new SongDataRepository on every call. It reads each of its
 * four providers once, in constructor order: locale resolver, database, profile preferences, audio
 * source. The providers are fixed at construction, so each repository gets whatever instances
 * those providers hand out at the moment of the call.
 */
package app.instruments2;

import app.consent3.LocaleResolver;
import app.repository.AudioSource;
import com.dradario.data.persistent.PianoCrushDatabase;
import com.dradario.piano.domain.preference.ProfilePreferences;

public final class InstrumentsRepositoryFactory implements dagger.internal.Factory {
   private final javax.inject.Provider<LocaleResolver> apiProvider;
   private final javax.inject.Provider<PianoCrushDatabase> databaseProvider;
   private final javax.inject.Provider<ProfilePreferences> preferenceProvider;
   private final javax.inject.Provider<AudioSource> userProvider;

   public InstrumentsRepositoryFactory(javax.inject.Provider<LocaleResolver> apiProvider, javax.inject.Provider<PianoCrushDatabase> databaseProvider, javax.inject.Provider<ProfilePreferences> preferenceProvider, javax.inject.Provider<AudioSource> userProvider) {
      this.apiProvider = apiProvider;
      this.databaseProvider = databaseProvider;
      this.preferenceProvider = preferenceProvider;
      this.userProvider = userProvider;
   }

   @Override
   public Object get() {
      // Returned as Object, so callers cast it to the repository type they expect.
      return new SongDataRepository(this.apiProvider.get(), this.databaseProvider.get(), this.preferenceProvider.get(), this.userProvider.get());
   }
}
