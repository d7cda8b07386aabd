/*
 * Implements the playback hooks of a generic music player for BASS channel handles and turns each
 * native call's outcome into an Either. After each native call it reads bassAudio.lastResult and
 * returns Right on success or Left holding the error in a BassAudioFailure. Handles are opened
 * from assets through bassAudio or directly from a file path. Release stops and frees a handle,
 * and seek-and-play fades a handle out before releasing it. Duration and position are reported in
 * milliseconds.
 */
package app.bass

import android.content.Context
import app.bass2.BassOkError
import app.either.Either
import app.flow.pipeline.flatMap
import audio2.BaseMusicPlayer
import com.dradario.piano.android.audio.bass.failure.BassAudioFailure
import com.dradario.piano.domain.exception.Failure
import com.un4seen.bass.BASS
import domain.contracts.Initializable
import kotlin.math.roundToLong

class BassMusicPlayer(
    context: Context,
    private val bassAudio: BassAudio
) : BaseMusicPlayer<BassMusicHandle>(context), Initializable {

    override fun onPlay(handle: BassMusicHandle): Either<Failure, Unit> {
        BASS.BASS_ChannelPlay(handle.channelId, false)

        val result = bassAudio.lastResult
        return if (result is BassOkError) Either.Right(Unit) else Either.Left(BassAudioFailure(result))
    }

    override fun onStop(handle: BassMusicHandle): Either<Failure, Unit> {
        BASS.BASS_ChannelStop(handle.channelId)

        // Converting 0 seconds gives the byte offset of the start; the channel is rewound only if
        // that conversion succeeded.
        val position = BASS.BASS_ChannelSeconds2Bytes(handle.channelId, 0.0)

        if (bassAudio.isSuccess) {
            BASS.BASS_ChannelSetPosition(handle.channelId, position, 0)
        }

        // This result reflects the last call made: the rewind, or the conversion when the rewind
        // was skipped.
        val result = bassAudio.lastResult
        return if (result is BassOkError) Either.Right(Unit) else Either.Left(BassAudioFailure(result))
    }

    override fun onResume(handle: BassMusicHandle): Either<Failure, Unit> {
        BASS.BASS_ChannelPlay(handle.channelId, false)

        val result = bassAudio.lastResult
        return if (result is BassOkError) Either.Right(Unit) else Either.Left(BassAudioFailure(result))
    }

    override fun onPause(handle: BassMusicHandle): Either<Failure, Unit> {
        // Pauses only when the channel reports active state 1; otherwise the result below reflects
        // the state query.
        if (BASS.BASS_ChannelIsActive(handle.channelId) == 1) {
            BASS.BASS_ChannelPause(handle.channelId)
        }

        val result = bassAudio.lastResult
        return if (result is BassOkError) Either.Right(Unit) else Either.Left(BassAudioFailure(result))
    }

    /**
     * Fades the handle out over duration milliseconds, then releases it only if the fade reported
     * success.
     */
    override suspend fun onSeekAndPlay(handle: BassMusicHandle, duration: Long): Either<Failure, Unit> {
        bassAudio.fadeOutHandle(handle, duration)

        val result = bassAudio.lastResult
        val fadeResult: Either<Failure, Unit> =
            if (result is BassOkError) Either.Right(Unit) else Either.Left(BassAudioFailure(result))

        return fadeResult.flatMap { onRelease(handle) }
    }

    override fun onRelease(musicHandler: BassMusicHandle): Either<Failure, Unit> {
        BASS.BASS_ChannelStop(musicHandler.channelId)

        val result = bassAudio.lastResult
        val stopResult: Either<Failure, Unit> =
            if (result is BassOkError) Either.Right(Unit) else Either.Left(BassAudioFailure(result))

        return stopResult.flatMap {
            // Both free calls run; the result read next reflects only the second one, StreamFree.
            BASS.BASS_MusicFree(musicHandler.channelId)
            BASS.BASS_StreamFree(musicHandler.channelId)

            val freeResult = bassAudio.lastResult
            if (freeResult is BassOkError) Either.Right(Unit) else Either.Left(BassAudioFailure(freeResult))
        }
    }

    override fun openHandler(assetFilePath: String): Either<Failure, BassMusicHandle> {
        val handle = bassAudio.createFromAsset(assetFilePath)

        val result = bassAudio.lastResult
        return if (result is BassOkError) Either.Right(handle) else Either.Left(BassAudioFailure(result))
    }

    override fun openHandlerFromFile(filePath: String): Either<Failure, BassMusicHandle> {
        val streamId = BASS.BASS_StreamCreateFile(filePath, 0, 0, 0)
        val handle = BassMusicHandle(streamId)

        val result = bassAudio.lastResult
        return if (result is BassOkError) Either.Right(handle) else Either.Left(BassAudioFailure(result))
    }

    /**
     * The byte length is converted to seconds, then to milliseconds; for example 3.2505 s gives
     * 3251. A failed length query reports 0.
     */
    override fun onDuration(handle: BassMusicHandle): Long {
        val length = BASS.BASS_ChannelGetLength(handle.channelId, BASS.BASS_POS_BYTE)
        val seconds = if (bassAudio.isSuccess)
            BASS.BASS_ChannelBytes2Seconds(handle.channelId, length)
        else
            0.0

        return (seconds * 1000).roundToLong()
    }

    /**
     * Same conversion as onDuration, applied to the current playback position.
     */
    override fun onPosition(handle: BassMusicHandle): Long {
        val length = BASS.BASS_ChannelGetPosition(handle.channelId, BASS.BASS_POS_BYTE)
        val seconds = if (bassAudio.isSuccess)
            BASS.BASS_ChannelBytes2Seconds(handle.channelId, length)
        else
            0.0

        return (seconds * 1000).roundToLong()
    }

    override fun dispose() {
        // clearAll is inherited from the base player.
        clearAll()
    }

    override fun init() {
        // do nothing
    }
}
