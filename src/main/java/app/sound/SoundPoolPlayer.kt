/*
 * Plays short asset sounds through a SoundPool limited to one stream, behind the tracking listener
 * interface. init must run first to create the pool. trackError loads an asset and records its
 * sound id by file name, and trackView plays a file loaded that way. stop halts the last stream,
 * and dispose releases the pool and forgets all ids.
 */
package app.sound

import android.app.Application
import android.content.res.AssetFileDescriptor
import android.media.SoundPool
import androidx.collection.ArrayMap
import app.tracking2.TrackingListener
import java.io.IOException

internal class SoundPoolPlayer(private val application: Application) : TrackingListener {
    private var soundPool: SoundPool? = null
    /**
     * Maps each asset path to the id that SoundPool returned, or to null when loading ran before
     * init.
     */
    private val soundIds = ArrayMap<String, Int?>()
    /**
     * Holds the id of the last stream started by play, and stays -1 until the first play.
     */
    private var currentStreamId = -1

    override fun init() {
        soundPool = SoundPool.Builder()
            .setMaxStreams(MAX_STREAM_COUNT)
            .build()
    }

    override fun trackView(file: String) {
        soundIds[file]?.let { soundId ->
            soundPool?.let { pool ->
                currentStreamId = pool.play(soundId, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOPS, RATE)
            }
        }
    }

    override fun trackEvent(name: String) {
        // Not used by this player.
    }

    override fun stop() {
        if (currentStreamId != -1) { // -1 means that no track was played
            soundPool?.stop(currentStreamId)
        }
    }

    override fun trackError(file: String) {
        var descriptor: AssetFileDescriptor? = null
        try {
            descriptor = application.assets.openFd(file)
            // SoundPool loads asynchronously, so the id can be stored before the sample is ready
            // to play.
            soundIds[file] = soundPool?.load(descriptor, PRIORITY)
        } catch (exception: IOException) {
            exception.printStackTrace()
        } finally {
            descriptor?.close()
        }
    }

    override fun dispose() {
        soundPool?.release()
        soundPool = null

        soundIds.clear()
    }

    private companion object {
        const val LEFT_VOLUME = 1f
        const val RIGHT_VOLUME = 1f
        const val PRIORITY = 1
        const val NO_LOOPS = 0
        const val RATE = 1f
        const val MAX_STREAM_COUNT = 1
    }
}
