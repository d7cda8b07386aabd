/*
 * Plays MIDI tracks in real time on a background thread and forwards each due event to registered
 * AdEventListener instances. setMidiFile resets playback state and builds one TrackCursor per
 * track. start spawns runLoop, which turns elapsed wall-clock time into a tick position, pulls due
 * events through collectEvents and passes them to handleEvent. The loop ends when stop clears
 * running or when every cursor is exhausted; listeners then receive setEnabled with the finished
 * flag.
 */
package ads.callback

import app.analytics.priority.MetronomeEvent
import app.analytics.priority.MidiEvent
import app.midi.MidiFile
import midi.meta.TempoEvent
import midi.meta.TimeSignature
import midi.processing.MidiTrack
import midi.processing.MidiTrackBuilder
import kotlin.math.abs
import kotlin.math.max

open class Sequencer(
    val trackInfo: MidiTrackBuilder,
    midiFile: MidiFile,
) {
    private var cursors: MutableList<TrackCursor> = ArrayList()
    private var midiFile: MidiFile? = null
    protected lateinit var metronome: MetronomeEvent
    private var position = 0.0
    /**
     * Grows by the milliseconds consumed in each loop step. It is passed to listeners, and while
     * paused it is compared with the sync delay.
     */
    protected var elapsedTicks: Long = 0
    private var tempo = 0

    @Volatile
    private var running = false

    val isRunning: Boolean
        get() = running
    protected var ticksPerQuarter: Int = 0
    private var pauseTick: Long = 0
    private var startTime: Long = 0
    private var paused = false
    private var syncEvent: DelayProvider? = null

    private val listeners: MutableList<AdEventListener> = ArrayList()

    init {
        setMidiFile(midiFile)
    }

    fun addListener(listener: AdEventListener) {
        listeners.add(listener)
    }

    /**
     * A time signature that arrives when the metronome is not on beat 1 re-dispatches the
     * metronome event after the change, so listeners see the new signature. Listeners are copied
     * before dispatch, so changes to the list made during callbacks do not disturb the loop.
     */
    protected open fun handleEvent(event: MidiEvent) {
        if (event.javaClass == TempoEvent::class.java) {
            tempo = (event as TempoEvent).tempo
        } else if (event.javaClass == TimeSignature::class.java) {
            val timeSignature = event as TimeSignature
            val sameMeasure = metronome.beatNumber != 1
            metronome.setTimeSignature(timeSignature)
            if (sameMeasure) {
                handleEvent(metronome)
            }
        }

        val channels: MutableList<AdEventListener> =
            ArrayList<AdEventListener>(listeners)
        for (channel in channels) {
            if (channel != null) {
                channel.onAdShown(event, elapsedTicks)
            }
        }
    }

    /**
     * Returns, for each track index, the events whose tick is at or below position; exhausted
     * tracks get no entry. finished is set only when every cursor is empty after this take.
     */
    protected open fun collectEvents(): MutableMap<Int, List<MidiEvent>> {
        val trackEvents: MutableMap<Int, List<MidiEvent>> =
            HashMap()

        var finished = true
        for (track in 0..<cursors.size) {
            val cursor = cursors[track]
            if (cursor.hasNext()) {
                trackEvents[track] = cursor.takeEventsUntil(position)
                if (cursor.hasNext()) {
                    finished = false
                }
            }
        }
        setFinished(finished)

        return trackEvents
    }

    protected fun notifyFinished() {
        val channels: MutableList<AdEventListener> =
            ArrayList<AdEventListener>(listeners)
        for (channel in channels) {
            if (channel != null) {
                channel.setEnabled(finished)
            }
        }
    }

    @Volatile
    private var finished = false
    protected fun setFinished(finished: Boolean) {
        this.finished = finished
    }

    fun setSyncEvent(sync: DelayProvider?) {
        syncEvent = sync
    }

    /**
     * Clears listeners, and the constructor also runs this, so listeners must be added afterwards.
     * Tempo falls back to 500000 microseconds per quarter, the MIDI default. Cursors come from
     * trackInfo, and midiFile only supplies the division.
     */
    fun setMidiFile(midiFile: MidiFile) {
        this.midiFile = midiFile
        tempo = 500000
        ticksPerQuarter = midiFile.division

        listeners.clear()
        metronome = MetronomeEvent(
            TimeSignature(
                0, 0, 4, 4, 24, 8
            ), ticksPerQuarter
        )

        running = false
        position = 0.0
        elapsedTicks = 0

        metronome.setTimeSignature(TimeSignature(0, 0, 4, 4, 24, 8))

        cursors.clear()
        for (track in trackInfo.midiTracks) {
            cursors.add(TrackCursor(track!!))
        }
    }

    fun start() {
        if (!running) {
            running = true
            startThread()
        }
    }

    protected open fun startThread() {
        val thread = Thread(Runnable {
            runLoop(this)
        })
        thread.start()
    }

    /**
     * Has no effect without a sync provider. Otherwise it records the elapsed count once, and
     * runLoop then steers playback toward syncEvent.delay plus this value.
     */
    fun pause() {
        if (this.syncEvent == null) return

        if (!paused) {
            pauseTick = elapsedTicks
            paused = true
        }
    }

    open fun stop() {
        running = false
    }

    /**
     * Example: 480 ticks at tempo 500000 with 480 ticks per quarter give 480*500000/480/1000 = 500
     * ms.
     */
    protected fun ticksToMillis(ticks: Long): Long {
        return ticks * tempo / ticksPerQuarter / 1000
    }

    fun clearListeners() {
        listeners.clear()
    }

    private class TrackCursor(midiTrack: MidiTrack) {
        private val iterator: Iterator<MidiEvent>
        private val pending = ArrayList<MidiEvent>()
        private var next: MidiEvent?

        init {
            this.iterator = midiTrack.events.iterator()
            if (this.iterator.hasNext()) {
                this.next = this.iterator.next()
            } else {
                this.next = null
            }
        }

        /**
         * The same pending list is cleared and returned on each call, so a caller must finish
         * reading it before calling again on this cursor.
         */
        fun takeEventsUntil(time: Double): ArrayList<MidiEvent> {
            pending.clear()
            while (next != null && next!!.tick <= time) {
                pending.add(next!!)
                if (iterator.hasNext()) {
                    next = iterator.next()
                } else {
                    next = null
                }
            }
            return pending
        }

        fun hasNext(): Boolean {
            return next != null
        }
    }

    companion object {
        fun runLoop(`this`: Sequencer) {
            val preRollMuted = `this`.position < 1
            val listener: MutableList<AdEventListener> =
                ArrayList<AdEventListener>(`this`.listeners)
            for (channel in listener) {
                channel?.setMuted(preRollMuted)
            }

            `this`.startTime = System.currentTimeMillis()
            while (`this`.running) {
                var syncOffset = 0L
                val now = System.currentTimeMillis()
                // startTime only moves forward when a step is consumed, so time from skipped steps
                // accumulates.
                val maxSleepTime = now - `this`.startTime
                if (`this`.paused) {
                    // Drift between the external sync source and the elapsed playback time
                    val paused = if (`this`.syncEvent != null)
                        `this`.syncEvent!!.delay + `this`.pauseTick
                    else
                        0L
                    // Positive when the sync source is ahead; offsets within 20 ms are ignored.
                    syncOffset = paused - `this`.elapsedTicks
                    if (abs(syncOffset) <= 1000 / 50) {
                        syncOffset = 0
                    }
                }
                val sleep = max(0L, maxSleepTime + syncOffset)
                if (sleep < 1000 / 120) {
                    try {
                        Thread.sleep(1000 / 120 - sleep)
                    } catch (ignored: Exception) {
                    }
                } else {
                    // Converts milliseconds to ticks: 10 ms at 480 ticks per quarter and tempo
                    // 500000 gives 10*1000*480/500000 = 9.6 ticks. Under one tick nothing is
                    // consumed and the time carries over to the next step.
                    val ticksFraction = sleep * 1000.0 * `this`.ticksPerQuarter / `this`.tempo
                    if (!(ticksFraction < 1)) {
                        `this`.position += ticksFraction
                        if (`this`.metronome.advance(ticksFraction)) `this`.handleEvent(`this`.metronome)
                        `this`.startTime += sleep
                        `this`.elapsedTicks += sleep

                        val trackEvents = `this`.collectEvents()
                        for (track in trackEvents.keys) {
                            for (event in trackEvents[track]!!) {
                                `this`.handleEvent(event)
                            }
                        }
                    }
                }
                if (`this`.finished) {
                    break
                }
            }
            `this`.running = false
            `this`.notifyFinished()
        }
    }
}
