package app.instruments2;

import app.consent3.LocaleResolver;
import app.repository.AudioSource;
import com.dradario.data.persistent.PianoCrushDatabase;
import com.dradario.piano.domain.preference.ProfilePreferences;

/**
 * Factory for SongDataRepository. Its four providers are stored unread until get().
 */
public final class InstrumentsRepositoryFactory implements ny.c_2 {
   private final oz.a_2<LocaleResolver> apiProvider;
   private final oz.a_2<PianoCrushDatabase> databaseProvider;
   private final oz.a_2<ProfilePreferences> preferenceProvider;
   private final oz.a_2<AudioSource> userProvider;

   public InstrumentsRepositoryFactory(oz.a_2<LocaleResolver> apiProvider, oz.a_2<PianoCrushDatabase> databaseProvider, oz.a_2<ProfilePreferences> preferenceProvider, oz.a_2<AudioSource> userProvider) {
      this.apiProvider = apiProvider;
      this.databaseProvider = databaseProvider;
      this.preferenceProvider = preferenceProvider;
      this.userProvider = userProvider;
   }

   /**
    * Each call reads every provider and returns a new SongDataRepository, passing the arguments in
    * field declaration order.
    */
   @Override
   public Object get() {
      return new SongDataRepository(this.apiProvider.get(), this.databaseProvider.get(), this.preferenceProvider.get(), this.userProvider.get());
   }
}
