/*
 * Supplies subclasses with shared audio attributes that tag playback as game usage with
 * sonification content.
 */
package audio2

import android.media.AudioAttributes

abstract class AudioPlayerBase {

    protected fun createAudioAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
    }

}
