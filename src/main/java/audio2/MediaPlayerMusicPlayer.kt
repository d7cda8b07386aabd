/*
 * Wraps Android's MediaPlayer as the handler type of BaseMusicPlayer, turning each platform call
 * and its exceptions into an Either result instead of letting them throw. Both open paths meet in
 * createPlayer, which builds, configures and synchronously prepares a player from either a plain
 * file path or an asset descriptor. Playback hooks act on an already prepared handler; stop
 * rewinds to the start while pause keeps the position. On their normal path, onSeekAndPlay and
 * onRelease end by stopping and releasing the handler, so it cannot be used afterwards.
 */
package audio2

import android.content.Context
import android.media.MediaPlayer
import app.either.Either
import app.flow.pipeline.successUnit
import com.dradario.piano.domain.exception.AudioFailure
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * An implementation of [BaseMusicPlayer] that uses [MediaPlayer] under the hood.
 */
class MediaPlayerMusicPlayer(context: Context) : BaseMusicPlayer<MediaPlayer>(context) {

    // --- Open handler methods ---

    override fun openHandler(assetFilePath: String): Either<Failure, MediaPlayer> {
        return createPlayer(assetFilePath, OPEN_ASSET)
    }

    override fun openHandlerFromFile(filePath: String): Either<Failure, MediaPlayer> {
        return createPlayer(filePath, OPEN_FILE)
    }

    private fun createPlayer(path: String, openMode: Int): Either<Failure, MediaPlayer> {
        // Held outside the try so the catch can release a player that was created but then failed
        // in setDataSource or prepare.
        var created: MediaPlayer? = null
        return try {
            val mediaPlayer = MediaPlayer().also { created = it }.apply {
                setAudioAttributes(createAudioAttributes())
                when (openMode) {
                    OPEN_FILE -> setDataSource(path)
                    // use closes the asset descriptor once its offset and length have been handed
                    // to the player.
                    OPEN_ASSET -> context.assets.openFd(path).use { fd ->
                        setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                    }
                    else -> throw IllegalStateException()
                }
                // prepare is synchronous, so the player is ready to start once Right is returned.
                prepare()
            }
            Either.Right(mediaPlayer)
        } catch (ex: Exception) {
            created?.release()
            Either.Left(AudioFailure.AndroidMediaPlayerPrepareFailure(ex))
        }
    }

    // --- Playback control handlers ---

    override fun onPlay(handler: MediaPlayer): Either<Failure, Unit> {
        return try {
            handler.start()
            successUnit
        } catch (ex: Exception) {
            Either.Left(AudioFailure.AndroidMediaPlayerCallFailure(ex))
        }
    }

    override fun onStop(handler: MediaPlayer): Either<Failure, Unit> {
        return try {
            if (handler.isPlaying) {
                handler.pause()
            }
            // Rewinding makes the next start begin at position zero, which is what separates stop
            // from pause.
            handler.seekTo(0)
            successUnit
        } catch (ex: Exception) {
            Either.Left(AudioFailure.AndroidMediaPlayerCallFailure(ex))
        }
    }

    override fun onResume(handler: MediaPlayer): Either<Failure, Unit> {
        return try {
            handler.start()
            successUnit
        } catch (ex: Exception) {
            Either.Left(AudioFailure.AndroidMediaPlayerCallFailure(ex))
        }
    }

    override fun onPause(handler: MediaPlayer): Either<Failure, Unit> {
        return try {
            if (handler.isPlaying) {
                handler.pause()
            }
            successUnit
        } catch (ex: Exception) {
            Either.Left(AudioFailure.AndroidMediaPlayerCallFailure(ex))
        }
    }

    /**
     * Fades the volume out step by step while playing, then stops and releases the player.
     */
    override suspend fun onSeekAndPlay(handler: MediaPlayer, fadeOutDuration: Long): Either<Failure, Unit> {
        try {
            if (handler.isPlaying) {
                // Example: 1000 ms over 25 steps waits 40 ms per step and lowers volume by 0.04,
                // from 0.96 down to about 0 on the last step; integer division makes any duration
                // under 25 ms give no wait.
                val interval = fadeOutDuration / FADE_STEPS
                val volumeInc = 1F / FADE_STEPS
                for (i in 1..FADE_STEPS) {
                    val value = 1F - i * volumeInc
                    handler.setVolume(value, value)
                    delay(interval)
                }
            }
        } catch (ex: CancellationException) {
            // On cancellation the player is stopped with errors ignored, and the exception is
            // rethrown so the coroutine still ends as cancelled.
            runCatching { handler.stop() }
            throw ex
        } catch (ex: Exception) {
            return Either.Left(AudioFailure.AndroidMediaPlayerCallFailure(ex))
        }

        return try {
            try {
                // The finally releases the player even when stop throws; that exception then
                // becomes a Left.
                handler.stop()
            } finally {
                handler.release()
            }
            successUnit
        } catch (ex: Exception) {
            Either.Left(AudioFailure.AndroidMediaPlayerCallFailure(ex))
        }
    }

    override fun onRelease(musicHandler: MediaPlayer): Either<Failure, Unit> {
        return try {
            try {
                musicHandler.stop()
            } finally {
                musicHandler.release()
            }
            successUnit
        } catch (ex: Exception) {
            Either.Left(AudioFailure.AndroidMediaPlayerCallFailure(ex))
        }
    }

    // --- Utility methods ---

    override fun onDuration(handler: MediaPlayer) = handler.duration.toLong()

    override fun onPosition(handler: MediaPlayer) = handler.currentPosition.toLong()

    companion object {
        private const val OPEN_FILE = 1
        private const val OPEN_ASSET = 2
        private const val FADE_STEPS = 25
    }
}
