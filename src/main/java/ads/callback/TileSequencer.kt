/*
 * Extends Sequencer so that note events on the primary track become tile events handed to a
 * NoteEventHandler, while other events play as before. collectEvents splits each batch: non-note
 * events go back to runLoop for dispatch, and primary-track note-ons are wrapped as TileEvents
 * whose play submits them to a single-thread executor. dispatchEvent then plays the track mapped
 * to that note on its own thread and removes the note from trackByNote; once that map empties,
 * playback is marked finished. startThread must run before play does anything, since it creates
 * the executor that stop later shuts down.
 */
package ads.callback

import app.analytics.priority.EventPriority
import app.analytics.priority.MidiEvent
import app.analytics.priority.NoteEvent
import app.analytics.priority.NoteOffEvent
import app.analytics.priority.NoteOnEvent
import app.analytics.priority.NoteOnLongEvent
import app.midi.MidiFile
import midi.processing.MidiTrack
import midi.processing.MidiTrackBuilder
import util.MidiEventChecks
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

class TileSequencer(
    midiFile: MidiFile,
    midiTrackEventsInfo: MidiTrackBuilder,
    private val tileNoteEventHandler: NoteEventHandler,
) : Sequencer(midiTrackEventsInfo, midiFile) {
    /**
     * Copied from the builder, so removals here leave the builder's map intact; playback ends once
     * this copy is empty.
     */
    private val trackByNote: MutableMap<NoteEvent, MidiTrack?> =
        midiTrackEventsInfo.noteMap.toMutableMap()
    private val activeNoteCounts: MutableMap<Int, Int> = HashMap()
    private val notedChannels: MutableSet<Int> =
        HashSet<Int>()

    private var executor: ExecutorService? = null
    private val stopped = AtomicBoolean(true)

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    // Returns true when a note-off only releases one of several overlapping note-ons
    @Synchronized
    private fun updateNoteCount(event: MidiEvent): Boolean {
        if (!MidiEventChecks.isNoteEvent(event)) {
            return false
        }
        val note = event as NoteEvent
        val channel = note.data1
        val velocity = note.data2

        var noteCount = 0
        if (activeNoteCounts.containsKey(channel)) {
            noteCount = activeNoteCounts[channel]!!
            activeNoteCounts.remove(channel)
        }

        // Example: two note-ons for the same data1 leave a count of 2. The first off drops it to 1
        // and returns true, so that event is swallowed; the second off reaches 0, the entry is
        // removed and the off is dispatched.
        if (velocity == 0 || event is NoteOffEvent) {
            noteCount--
            if (noteCount > 0) {
                activeNoteCounts[channel] = noteCount
                return true
            }
        } else {
            noteCount = max(0, noteCount + 1)
            activeNoteCounts[channel] = noteCount
        }

        return false
    }


    @Synchronized
    private fun removeNoteTrack(current: NoteEvent) {
        trackByNote.remove(current)

        // stopped is false only between startThread and stop, so finishing is reported only during
        // playback. setFinished lets runLoop break on its next check.
        if (trackByNote.isEmpty() && !stopped.get()) {
            setFinished(true)
            notifyFinished()
        }
    }


    /**
     * Synchronized on the sequencer, the same monitor used by the note-count and removal methods,
     * so runLoop and playTrack threads do not interleave inside it.
     */
    @Synchronized
    override fun handleEvent(event: MidiEvent) {
        if (updateNoteCount(event)) {
            return
        }

        if (MidiEventChecks.isNoteOn(event)) {
            val noteOnEvent = event as NoteEvent
            val channelNum = noteOnEvent.data1
            notedChannels.add(channelNum)
            if (listener != null) listener!!.onTileChanged()
        }

        super.handleEvent(event)
    }

    override fun collectEvents(): MutableMap<Int, List<MidiEvent>> {
        val trackEvents = super.collectEvents()
        // Replaces the cursor-based result, so runLoop stops only after removeNoteTrack empties
        // trackByNote, even when every cursor is exhausted.
        setFinished(false)

        val nonNoteEvents: MutableMap<Int, List<MidiEvent>> =
            HashMap()
        for (entry in trackEvents.entries) {
            val track = entry.key
            val events = entry.value
            val nonNote: MutableList<MidiEvent> =
                ArrayList()
            for (event in events) {
                if (!MidiEventChecks.isNoteEvent(event)) {
                    nonNote.add(event)
                }
            }
            nonNoteEvents[track] = nonNote
        }

        // Note events from other tracks were filtered out of the returned map above and are not
        // handled here, so they are dropped.
        val noteEvents = trackEvents[trackInfo.primaryTrackIndex]
        if (noteEvents != null) {
            for (midiEvent in noteEvents) {
                val event = midiEvent
                // NoteOnLongEvent is a NoteOnEvent subtype, as the TileEvent bound shows, so the
                // cast holds in both branches.
                if (event is NoteOnLongEvent || event is NoteOnEvent) {
                    val noteOn = event as NoteOnEvent
                    if (noteOn.data2 > 0) {
                        val tileEvent: TileEvent<*>
                        if (event is NoteOnLongEvent) {
                            val noteOnLong = event
                            // The delay is the note length in milliseconds; for example, 960 ticks
                            // at tempo 500000 with 480 per quarter give 1000 ms.
                            val limit = ticksToMillis(noteOnLong.endTick - noteOnLong.tick)
                            tileEvent = object : TileEvent.DelayedTileEvent(noteOnLong, limit) {
                                override fun play() {
                                    submitEvent(this@TileSequencer, this)
                                }
                            }
                        } else {
                            tileEvent = object : TileEvent.ImmediateTileEvent(noteOn) {
                                override fun play() {
                                    submitEvent(this@TileSequencer, this)
                                }
                            }
                        }

                        tileNoteEventHandler.onTileScheduled(tileEvent)
                    } else {
                        // A note-on with velocity 0 is treated as a note-off.
                        tileNoteEventHandler.onNoteOff(noteOn)
                        removeNoteTrack(noteOn)
                    }
                } else if (event is NoteOffEvent) {
                    tileNoteEventHandler.onNoteOff(event)
                    removeNoteTrack(event)
                } else if (event is EventPriority) {
                    tileNoteEventHandler.onEndOfTrack()
                }
            }
        }

        return nonNoteEvents
    }

    /**
     * Creates a fresh executor and clears the note counts on each start, before runLoop begins.
     */
    override fun startThread() {
        stopped.set(false)
        executor = Executors.newSingleThreadExecutor()

        activeNoteCounts.clear()

        val thread = Thread(Runnable {
            runLoop(this)
        })
        thread.start()
    }

    override fun stop() {
        super.stop()
        // getAndSet means only the first stop after a start shuts the executor down; later
        // submitEvent calls are then ignored.
        if (!stopped.getAndSet(true) && this.executor != null) {
            executor!!.shutdown()
        }
    }

    abstract class TileEvent<EventT : NoteOnEvent>(val event: EventT, val delay: Long) {
        abstract fun play()

        abstract class DelayedTileEvent(midiEvent: NoteOnLongEvent, delay: Long) :
            TileEvent<NoteOnLongEvent>(midiEvent, delay)

        abstract class ImmediateTileEvent(midiEvent: NoteOnEvent) :
            TileEvent<NoteOnEvent>(midiEvent, 0) {
        }
    }

    interface NoteEventHandler {
        fun onTileScheduled(event: TileEvent<*>?)
        fun onEndOfTrack()
        fun onNoteOff(event: NoteEvent?)
    }

    interface Listener {
        fun onTileChanged()
    }

    companion object {
        /**
         * Sleeps for each tick delta converted at the current tempo, then dispatches the event,
         * and returns once the sequencer stops. An interrupted sleep skips that event and measures
         * the next delay from the last played tick.
         */
        fun playTrack(track: MidiTrack, sequencer: TileSequencer) {
            var current: Long
            var previous: Long = 0
            for (event in track.events) {
                if (!sequencer.isRunning) return
                try {
                    current = event.tick
                    val time = current - previous
                    Thread.sleep(sequencer.ticksToMillis(time))
                    sequencer.handleEvent(event)
                } catch (e: InterruptedException) {
                    current = previous
                    e.printStackTrace()
                }
                previous = current
            }
        }

        fun dispatchEvent(tileSequencer: TileSequencer, event: TileEvent<*>) {
            val currentEvent = event.event

            // A note with no mapped track is still removed and reported.
            val track = tileSequencer.trackByNote.get(currentEvent)
            if (track != null) {
                synchronized(tileSequencer) {
                    Thread { playTrack(track, tileSequencer) }.start()
                }
            }

            tileSequencer.removeNoteTrack(event.event)
            if (tileSequencer.listener != null) {
                tileSequencer.listener!!.onTileChanged()
            }
        }

        @JvmStatic
        fun submitEvent(sequencer: TileSequencer, event: TileEvent<*>) {
            val executor = sequencer.executor
            if (executor != null && !executor.isShutdown) {
                executor.submit { dispatchEvent(sequencer, event) }
            }
        }
    }
}
