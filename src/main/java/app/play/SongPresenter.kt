/*
 * Drives song playback for a songs view: runWithItem prepares a song, loads its MIDI file and mp3
 * path, builds a TileSequencer over a tempo-filtered track builder, and starts playback through
 * midiRepository. The song and its callback wait in pendingSong until playback ends, fails or is
 * interrupted, and completePendingSong takes them out once under a lock on the presenter.
 * runOnReady cancels any earlier stop job, winds down the player and current playback handle, then
 * runs its callback, and isReady reports whether that job is still running. attachView resets and
 * starts the player, and detachView releases it and settles pending state.
 */
package app.play

import app.analytics.priority.NoteEvent
import app.analytics.usecase.SendAnalyticsUseCase
import analytics3.SongPrelistenEvent
import app.catalog.Categorized
import app.di5.LoadSelectedInstrumentUseCase
import app.flow.pipeline.flatMap
import app.flow.pipeline.getOrNull
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccessSuspending
import app.gate.GateEvaluator
import app.midi.MidiFile
import app.mvp2.BasePresenter2
import app.piano2.PianoController
import app.playback.PlaybackController
import app.presenter2.PresenterDelegate
import app.providers.HasPremium
import app.song.Song
import app.song.usecase.SongMp3PathUseCase
import app.song.usecase.PrepareSongUseCase
import app.songs2.ConfigFlag
import ads.callback.Sequencer
import ads.callback.TileSequencer
import factories.LoadMidiFileUseCase
import factories.PlaybackUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import midi.processing.MidiTrackBuilder
import midi.playback.PurchaseRequest
import midi.processing.TempoFilteredMidiTrackBuilder
import usecase.invoke

abstract class SongPresenter<V : SongsView, M>(
    protected val model: M,
    private val midiPlayer: PianoController,
    private val lifecycleHelper: LoadSelectedInstrumentUseCase,
    private val ioDispatcher: GateEvaluator,
    private val songUseCase: HasPremium,
    private val playbackUseCase: PrepareSongUseCase,
    private val midiFileSource: LoadMidiFileUseCase,
    private val songRepository: SongMp3PathUseCase,
    private val midiRepository: PlaybackUseCase,
    protected val eventBus: SendAnalyticsUseCase,
    presenterDelegates: List<PresenterDelegate<*, *>>
) : PlaybackController,
    ReadinessSource,
    TileSequencer.Listener,
    BasePresenter2<V>(presenterDelegates) {

    companion object

    /**
     * Pairs a song with the callback to run when its request is completed as cancelled.
     */
    private class SongRequest(val song: Song, val callback: () -> Unit)

    private val listener = PlaybackListener()
    /**
     * Handle of the current playback, set when loadSong succeeds and released by runOnReady or
     * detachView.
     */
    private var playbackDisposable: PurchaseRequest? = null
    private var playbackJob: Job? = null
    /**
     * Guarded by synchronized(this) because runWithItem writes it from Dispatchers.Default.
     */
    private var pendingSong: SongRequest? = null

    /**
     * True only while a runOnReady stop job is running; false when none was ever launched.
     */
    override fun isReady(): Boolean {
        return playbackJob?.isActive ?: false
    }

    override fun onTileChanged() {
    }

    override fun runOnReady(callback: (() -> Unit)?) {
        // The pending request is taken off with cancelled = false, so it still gets prelisten
        // event 2 but its callback is dropped.
        completePendingSong(cancelled = false)
        // A previous stop job that has not yet reached its callback will not run it, so quick
        // repeated calls end with only the latest callback.
        playbackJob?.cancel()
        playbackJob = launch {
            // Let the player and the running playback wind down before the callback runs.
            midiPlayer.stopAfterDelay(250L)
            playbackDisposable?.awaitDelay(250L)
            playbackDisposable?.dispose()
            playbackDisposable = null

            callback?.invoke()
        }
    }

    override fun runWithItem(song: Song, callback: () -> Unit) {
        // Without an attached view nothing is prepared and the callback is never run.
        val view = view ?: return
        view.launch(Dispatchers.Default) {
            // Overwrites any earlier pending request without running that request's callback.
            synchronized(this@SongPresenter) { pendingSong = SongRequest(song, callback) }
            val initResult = playbackUseCase(PrepareSongUseCase.SongRequest(song, true))
            // A failed preparation completes the request as cancelled, which runs its callback.
            initResult.peekSuccessSuspending {
                loadSong(song)
            }.peekFailure {
                completePendingSong(cancelled = true)
            }
        }
    }

    protected fun isPlaybackReady(): Boolean {
        return songUseCase.execute().isSuccessTrue()
    }

    protected fun isPremium(): Boolean {
        return songUseCase.execute().isSuccessTrue()
    }

    private fun completePendingSong(cancelled: Boolean) {
        // Reading and clearing in one locked step means concurrent callers complete a request at
        // most once.
        val song = synchronized(this) { pendingSong.also { pendingSong = null } }
        if (song != null) {
            // Event 2 is sent for every completed request, whether or not its callback runs.
            postPrelisten(song.song, 2)
            if (cancelled) {
                song.callback()
            }
        }
    }

    protected suspend fun loadSongList(songs: List<Categorized>) {
        val flag = ioDispatcher().getOrNull<ConfigFlag>()
        view?.showSongs(songs, flag)
    }

    override fun attachView(view: V) {
        super.attachView(view)
        // Disposing before init resets a player left over from an earlier attach.
        midiPlayer.dispose()
        midiPlayer.init()
        lifecycleHelper.inScope(this).start()
    }

    override fun detachView() {
        midiPlayer.dispose()
        // The pending callback runs before the playback handle is released, so a request is
        // settled even when the view goes away mid-song.
        completePendingSong(cancelled = true)
        playbackDisposable?.dispose()
        playbackDisposable = null
        super.detachView()
    }

    private fun createSequencer(
        midiFile: MidiFile,
        embeddedTracker: MidiTrackBuilder
    ): Sequencer {
        // The presenter is the sequencer's tile listener, while PlaybackListener gets its note
        // events.
        return TileSequencer(midiFile, embeddedTracker, listener).apply {
            setListener(this@SongPresenter)
        }
    }

    private suspend fun loadSong(song: Song) {
        val midiUseCase = midiFileSource(song.midiUrl)
        // Each step runs only after the previous one succeeds (MIDI file, then mp3 path, then the
        // playback request), and the first failure passes through to result.
        val result = midiUseCase.flatMap { midiFile ->
            songRepository(song).flatMap { mp3Path ->
                val tracker = TempoFilteredMidiTrackBuilder(
                    midiFile,
                    false,
                    song.hasUnlockText
                )
                val sequencer = createSequencer(midiFile, tracker)
                // The mp3 path is passed as title and the sequencer as playbackSettings.
                midiRepository(
                    PlaybackUseCase.PlaybackRequest(
                        title = mp3Path,
                        midiFile = midiFile,
                        playbackSettings = sequencer
                    )
                )
            }
        }

        result
            .peekSuccessSuspending { disposable ->
                playbackDisposable = disposable
                // Event 1 marks a prelisten that has started, before playback is awaited.
                postPrelisten(song, 1)
                // Plays to the end; a song that played out runs its callback, as a failure does.
                disposable.awaitCompletion()
                completePendingSong(cancelled = true)
            }
            .peekFailure {
                completePendingSong(cancelled = true)
            }

    }

    /**
     * Mirrors sequencer events onto the piano: a note-off seeks the player to the event's data1,
     * and a scheduled tile sets the player's range from data1 and data2 before the tile plays.
     */
    private inner class PlaybackListener : TileSequencer.NoteEventHandler {

        override fun onNoteOff(event: NoteEvent?) {
            midiPlayer.seekTo(event!!.data1)
        }

        override fun onTileScheduled(event: TileSequencer.TileEvent<*>?) {
            event!!
            midiPlayer.setRange(event.event.data1, event.event.data2)
            event.play()
        }

        override fun onEndOfTrack() {
        }
    }

    private fun postPrelisten(song: Song, eventId: Int) {
        eventBus.execute(SongPrelistenEvent(song, eventId))
    }

}
