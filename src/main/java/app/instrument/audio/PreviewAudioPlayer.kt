/*
 * Plays short preview clips for a key through MediaPlayer, looking first in bundled assets and
 * then in stored files, both under a locale-named directory. findByKey builds and configures a
 * player, then startPlayer prepares and starts it and records it in activePlayers. refresh stops
 * and releases every recorded player and empties the list. The Context is held weakly, so a lookup
 * after it is collected fails instead of keeping it alive. Failures come back as Either.Left
 * rather than being thrown.
 */
package app.instrument.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.successUnit
import app.flowutil.fileSeparator
import app.piano2.PianoRepository
import app.repository.AudioSource
import app.repository.SongFileStore
import app.repository.SongMetadata
import app.ui.util2.FileUriHelper
import com.dradario.domain.exception.InstrumentFailure
import com.dradario.piano.domain.exception.Failure
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class PreviewAudioPlayer(
    context: Context,
    private val assetsRepository: AudioSource,
    private val filesRepository: SongFileStore,
    private val assetPathRepository: SongMetadata
) : PianoRepository {

    private val contextRef: WeakReference<Context>
    /**
     * Copy-on-write so refresh can iterate while startPlayer adds a player, without a
     * ConcurrentModificationException.
     */
    private val activePlayers: MutableList<MediaPlayer> = CopyOnWriteArrayList()

    init {
        contextRef = WeakReference(context)
    }

    override fun findByKey(key: String): Either<Failure, Unit> {
        // Both sources are looked up by the locale, a separator, then the key.
        val directoryPath = assetPathRepository.locale + fileSeparator
        val context = contextRef.get()

        val result: Either<Failure, MediaPlayer> = if (context != null) {
            try {
                // Assets are checked before downloaded files (hasPreviewFile is the stores' check for a
                // file in their instruments folder)
                val player = when {
                    assetsRepository.hasPreviewFile(key) -> createPlayer().also {
                        // use closes the asset descriptor once the data source has been set.
                        context.assets.openFd(directoryPath + key).use { afd ->
                            it.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                        }
                    }
                    filesRepository.hasPreviewFile(key) -> createPlayer().also {
                        val file = FileUriHelper.getFileUri(context, directoryPath + key)
                        it.setDataSource(context, file)
                    }
                    else -> null
                }
                // A key found in neither source gives MissingPreview, not the PreviewPlaying used
                // for errors.
                if (player != null) Either.Right(player)
                else Either.Left(InstrumentFailure.MissingPreview)
            } catch (ex: IOException) {
                Either.Left(InstrumentFailure.PreviewPlaying)
            } catch (ex: IllegalArgumentException) {
                Either.Left(InstrumentFailure.PreviewPlaying)
            } catch (ex: IllegalStateException) {
                Either.Left(InstrumentFailure.PreviewPlaying)
            }
        } else {
            // A collected Context counts as a playback failure, not a missing preview.
            Either.Left(InstrumentFailure.PreviewPlaying)
        }

        // Only a found and configured player reaches startPlayer; a Left passes through unchanged.
        return result.flatMap { startPlayer(it) }
    }

    override fun refresh(): Either<Failure, Unit> {
        var exception: IllegalStateException? = null

        // Every player is released even if stop throws; only the last IllegalStateException is
        // kept, and it turns the result into a failure only after all are released.
        activePlayers.forEach { player ->
            try {
                player.stop()
            } catch (ex: IllegalStateException) {
                exception = ex
            }
            player.release()
        }

        activePlayers.clear()

        return if (exception != null) {
            Either.Left(InstrumentFailure.PreviewPlaying)
        } else successUnit
    }

    /**
     * Set up for media music playback; the caller supplies the data source.
     */
    private fun createPlayer(): MediaPlayer {
        return MediaPlayer().apply {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            setAudioAttributes(audioAttributes)
        }
    }

    private fun startPlayer(player: MediaPlayer): Either<Failure, Unit> {
        var exception: Exception? = null

        try {
            // prepare blocks until the source is ready, so findByKey takes that long on the
            // calling thread.
            player.prepare()
            player.start()

            // Recorded only after start succeeds, so refresh sees only players that started.
            activePlayers.add(player)
        } catch (ex: IOException) {
            exception = ex
        } catch (ex: IllegalStateException) {
            exception = ex
        }

        // A player that failed to prepare or start was never recorded, so it is released here.
        return if (exception != null) Either.Left(InstrumentFailure.PreviewPlaying).also { player.release() }
        else successUnit
    }
}
