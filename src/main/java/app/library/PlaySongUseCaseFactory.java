package app.library;

import app.repository.LessonStore;
import app.notifications.NotificationManager;
import app.song.Song;
import app.lorveza.GameProgressUseCase;
import app.song.usecase.SongByIdUseCase;
import purchase.Factory;

/**
 * Builds a new PlaySongUseCase on every get() from the lesson store, song lookup, notification
 * manager and game progress use case.
 */
public final class PlaySongUseCaseFactory implements Factory {
   private final inject.Provider<LessonStore> lessonStoreProvider;

   private final inject.Provider<SongByIdUseCase<Song>> songByIdUseCaseProvider;

   private final inject.Provider<NotificationManager> notificationManagerProvider;

   private final inject.Provider<GameProgressUseCase> gameProgressUseCaseProvider;

   public PlaySongUseCaseFactory(inject.Provider<LessonStore> lessonStoreProvider,
       inject.Provider<SongByIdUseCase<Song>> songByIdUseCaseProvider,
       inject.Provider<NotificationManager> notificationManagerProvider,
       inject.Provider<GameProgressUseCase> gameProgressUseCaseProvider) {
      this.lessonStoreProvider = lessonStoreProvider;
      this.songByIdUseCaseProvider = songByIdUseCaseProvider;
      this.notificationManagerProvider = notificationManagerProvider;
      this.gameProgressUseCaseProvider = gameProgressUseCaseProvider;
   }

   /**
    * All four providers are resolved at call time in constructor order; nothing is kept between
    * calls.
    */
   @Override
   public Object get() {
      return new PlaySongUseCase(lessonStoreProvider.get(), songByIdUseCaseProvider.get(), notificationManagerProvider.get(), gameProgressUseCaseProvider.get());
   }
}
