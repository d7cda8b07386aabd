/*
 * Dagger factory that builds a PlaySongUseCase from four dependencies: a LessonStore, a
 * SongByIdUseCase for Song, an ActivityResultListener and a GameProgressUseCase. Each get()
 * resolves all four providers and constructs a new use case; whether its dependencies are shared
 * is up to those providers.
 */
package app.library;

import app.repository.LessonStore;
import app.progress.ActivityResultListener;
import app.song.Song;
import app.lorveza.GameProgressUseCase;
import app.song.usecase.SongByIdUseCase;
import dagger.internal.Factory;

public final class PlaySongUseCaseFactory implements Factory {
   private final javax.inject.Provider<LessonStore> lessonStoreProvider;

   private final javax.inject.Provider<SongByIdUseCase<Song>> songByIdUseCaseProvider;

   /**
    * Holds the ActivityResultListener source, passed as the use case's third constructor argument.
    */
   private final javax.inject.Provider<ActivityResultListener> notificationManagerProvider;

   private final javax.inject.Provider<GameProgressUseCase> gameProgressUseCaseProvider;

   public PlaySongUseCaseFactory(javax.inject.Provider<LessonStore> lessonStoreProvider,
       javax.inject.Provider<SongByIdUseCase<Song>> songByIdUseCaseProvider,
       javax.inject.Provider<ActivityResultListener> notificationManagerProvider,
       javax.inject.Provider<GameProgressUseCase> gameProgressUseCaseProvider) {
      this.lessonStoreProvider = lessonStoreProvider;
      this.songByIdUseCaseProvider = songByIdUseCaseProvider;
      this.notificationManagerProvider = notificationManagerProvider;
      this.gameProgressUseCaseProvider = gameProgressUseCaseProvider;
   }

   @Override
   public Object get() {
      // Argument order follows the use case constructor.
      return new PlaySongUseCase(lessonStoreProvider.get(), songByIdUseCaseProvider.get(), notificationManagerProvider.get(), gameProgressUseCaseProvider.get());
   }
}
