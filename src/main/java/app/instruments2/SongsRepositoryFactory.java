package app.instruments2;

import app.consent3.LocaleResolver;
import app.dao.InstrumentDao;
import app.repository.AudioSource;
import app.settings3.StringPreference;
import app.settings3.UserPreferences;

/**
 * Factory for InstrumentsRepositoryImpl. It keeps one provider per constructor argument and reads
 * none of them until get().
 */
public final class SongsRepositoryFactory implements ny.c_2 {
   private final oz.a_2<LocaleResolver> apiProvider;
   private final oz.a_2<InstrumentDao> songsCacheProvider;
   private final oz.a_2<AudioSource> userProvider;
   private final oz.a_2<StringPreference> songStatsProvider;
   private final oz.a_2<UserPreferences> settingsProvider;

   public SongsRepositoryFactory(oz.a_2<LocaleResolver> apiProvider, oz.a_2<InstrumentDao> songsCacheProvider, oz.a_2<AudioSource> userProvider, oz.a_2<StringPreference> songStatsProvider, oz.a_2<UserPreferences> settingsProvider) {
      this.apiProvider = apiProvider;
      this.songsCacheProvider = songsCacheProvider;
      this.userProvider = userProvider;
      this.songStatsProvider = songStatsProvider;
      this.settingsProvider = settingsProvider;
   }

   /**
    * Every call reads all five providers and returns a new instance, with no caching. The
    * arguments are passed in field declaration order.
    */
   @Override
   public Object get() {
      return new InstrumentsRepositoryImpl(this.apiProvider.get(), this.songsCacheProvider.get(), this.userProvider.get(), this.songStatsProvider.get(), this.settingsProvider.get());
   }
}
