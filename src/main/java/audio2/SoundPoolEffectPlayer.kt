package audio2

import android.content.Context
import android.media.SoundPool
import app.either.Either
import app.flow.pipeline.map
import app.flow.pipeline.successUnit
import app.service.PurchaseService
import com.dradario.piano.domain.exception.AudioFailure
import com.dradario.piano.domain.exception.Failure
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * A [PurchaseService] implementation that uses [SoundPool] to play sounds.
 *
 * @param context A reference to the [Context], used to open sound assets.
 */
class SoundPoolEffectPlayer(private val context: Context) : AudioPlayerBase(), PurchaseService, SoundPool.OnLoadCompleteListener {
    /**
     * At most MAX_STREAMS (10) sounds play at the same time.
     */
    private val soundPool = SoundPool.Builder()
            .setMaxStreams(MAX_STREAMS)
            .setAudioAttributes(createAudioAttributes())
            .build()

    /**
     * Contains ids returned by [SoundPool.load], used as a cache to avoid duplicate loading
     * attempts. Entry is removed when completes its loading.
     */
    private val pendingLoads = ConcurrentHashMap<String, Int>()

    /**
     * Sound names mapped to the load ids of sounds whose loading has completed.
     */
    private val loadedIds = mutableMapOf<String, Int>()

    /**
     * Load ids that needs a playing attempt right after loading is completed.
     */
    private val playAfterLoad = mutableSetOf<Int>()

    /**
     * Keeps stream ids of started sounds, so that current playback can be stopped.
     */
    private val activeStreams = mutableSetOf<Int>()

    init {
        soundPool.setOnLoadCompleteListener(this)
    }

    /**
     * Loads a sound unless its loading is already pending. Resulting load id is placed into
     * [pendingLoads]. If [playAfterLoad] is set, the sound is played once loading finishes.
     */
    private fun loadSound(soundName: String, playAfterLoad: Boolean): Either<Failure, Unit> {
        // A name that is still loading reuses its load id, so repeated calls don't open the asset
        // again. Only an IOException from opening the asset becomes a failure.
        val existingLoadId = pendingLoads[soundName]
        return if (existingLoadId != null) {
            Either.Right(existingLoadId)
        } else {
            try {
                val fd = context.assets.openFd(soundName)
                Either.Right(fd.use { soundPool.load(it, 1) }.also {
                    pendingLoads[soundName] = it
                })
            } catch (ioException: IOException) {
                Either.Left(AudioFailure.AssetSoundLoadingFailure(soundName))
            }
        }.map {
            // This maps the load id to Unit. When requested, the id is queued so it plays once
            // loading completes.
            if (playAfterLoad) {
                this.playAfterLoad += it
            }
        }
    }

    /**
     * Calls [SoundPool.play] for [soundLoadId]. A zero stream id indicates a failure.
     * Started streams are added to [activeStreams].
     */
    private fun playSound(soundLoadId: Int): Either<Failure, Unit> {
        // Arguments: full volume on both channels, priority 1, no looping (0), normal rate.
        return soundPool.play(soundLoadId, 1f, 1f, 1, 0, 1f).let { streamId ->
            if (streamId != 0) {
                activeStreams += streamId
                successUnit
            } else {
                Either.Left(AudioFailure.AssetSoundPlayingFailure)
            }
        }
    }

    override fun purchaseProduct(productId: String): Either<Failure, Unit> {
        // A loaded sound plays immediately. Otherwise it is loaded and played on completion, so
        // the first call returns before any sound starts.
        return loadedIds[productId]?.let(this::playSound) ?: loadSound(productId, true)
    }

    override fun restorePurchase(productId: String): Either<Failure, Unit> {
        return loadSound(productId, false)
    }

    /**
     * This is true only after loading has completed, not while the load is pending.
     */
    override fun isProductOwned(productId: String): Boolean {
        return productId in loadedIds
    }

    /**
     * Started streams and queued plays are dropped, but loaded sounds and loads in progress are
     * kept.
     */
    override fun clearCache() {
        activeStreams.forEach(soundPool::stop)
        activeStreams.clear()
        playAfterLoad.clear()
    }

    override fun onLoadComplete(soundPool: SoundPool, soundLoadId: Int, status: Int) {
        if (soundLoadId in playAfterLoad) {
            playSound(soundLoadId)
            playAfterLoad.remove(soundLoadId)
        }
        // The name is found by scanning for the load id, then moved into loadedIds so later calls
        // play directly.
        pendingLoads.entries.find { it.value == soundLoadId }?.key?.let {
            loadedIds[it] = soundLoadId
            pendingLoads.remove(it)
        }
    }

    private companion object {
        private const val MAX_STREAMS = 10
    }
}
