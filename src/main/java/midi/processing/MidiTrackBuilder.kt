/*
 * Prepares a MIDI file's tracks for play. Init picks a primary and an optional secondary track,
 * and records the ticks of the primary's note events with data1 4 before dropping them. It can
 * then merge marked note-on pairs into long notes, and passes the result through postProcessTrack.
 * noteMap and range are derived lazily from midiTracks.
 */
package midi.processing

import app.analytics.priority.MidiEvent
import app.analytics.priority.NoteEvent
import app.analytics.priority.NoteOnEvent
import app.analytics.priority.NoteOnLongEvent
import app.midi.MidiFile
import eventchecks.isNoteOn
import tracks.buildTrack
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

open class MidiTrackBuilder(
    midiFile: MidiFile,
    private val quantized: Boolean,
    fallingChallenge: Boolean
) {
    companion object {
        /**
         * Maps each primary note-on with data2 above 0 to the track buildTrack makes from it, the
         * next such note and the secondary events; the last one gets null as its next note.
         */
        fun buildNoteMap(builder: MidiTrackBuilder): Map<NoteEvent, MidiTrack> {
            val trackMap = HashMap<NoteEvent, MidiTrack>()

            val mainEvents = builder.getEvents(builder.midiTracks, builder.primaryTrackIndex)
            val secondaryEvents = builder.getEvents(builder.midiTracks, builder.secondaryTrackIndex)

            var prevNote: NoteEvent? = null
            for (event in mainEvents) {
                if (event is NoteOnEvent && event.data2 > 0) {
                    prevNote?.let { trackMap[it] = it.buildTrack(event, secondaryEvents) }
                    prevNote = event
                }
            }
            prevNote?.let { trackMap[it] = it.buildTrack(null, secondaryEvents) }

            val lastMainEvent = mainEvents.lastOrNull()
            // A note-on ending the primary track is remapped to an empty track, overriding the
            // loop's entry.
            if (lastMainEvent?.isNoteOn() == true) {
                trackMap[lastMainEvent as NoteEvent] = MidiTrack()
            }

            return Collections.synchronizedMap(trackMap)
        }

        private fun computeRange(builder: MidiTrackBuilder): IntArray {
            val midiTracks = builder.midiTracks
            val primaryTrackIndex = builder.primaryTrackIndex

            // Starts inverted so the first key sets both ends; with no note-ons at all the result
            // is [65, 0].
            val range = intArrayOf(87, 0)
            val events = try {
                midiTracks[primaryTrackIndex].events
            } catch (e: Exception) {
                e.printStackTrace()
                // Fall back to the first track that contains note-on events
                midiTracks.firstOrNull { track -> track.events.any { it is NoteOnEvent } }?.events
            }
            events
                ?.filterIsInstance<NoteOnEvent>()
                ?.forEach { event ->
                    val key = event.data1
                    range[0] = min(range[0], key)
                    range[1] = max(range[1], key)
                }

            // The low end drops by 22 and the high end by 20, then both are clamped to 0..87: keys
            // 60 to 72 give [38, 52].
            range[0] -= 22
            range[1] -= 20

            range[0] = range[0].coerceIn(0, 87)
            range[1] = range[1].coerceIn(0, 87)

            return range
        }
    }

    val midiTracks: List<MidiTrack>

    val primaryTrackIndex: Int
    private val secondaryTrackIndex: Int

    private val noteMapLazy = lazy { buildNoteMap(this) }
    val noteMap: Map<NoteEvent, MidiTrack> get() = noteMapLazy.value

    private val rangeLazy = lazy { computeRange(this) }
    val range: IntArray get() = rangeLazy.value

    init {
        val maxTrackIndex = midiFile.trackCount
        // Multi-track files play track 1, with track 2 as secondary unless fallingChallenge;
        // single-track files play track 0, and -1 makes getEvents return no secondary events.
        when {
            maxTrackIndex > 1 -> {
                if (fallingChallenge) {
                    primaryTrackIndex = 1
                    secondaryTrackIndex = -1
                } else {
                    primaryTrackIndex = 1
                    secondaryTrackIndex = 2
                }
            }
            else -> {
                primaryTrackIndex = 0
                secondaryTrackIndex = -1
            }
        }

        val tracksIncludingHands = ArrayList(midiFile.tracks)

        // Falling-challenge mode puts an empty track at index 2, replacing the third track or
        // appending one when only two exist.
        if (midiFile.trackCount > 1 && fallingChallenge) {
            if (tracksIncludingHands.size > 2) tracksIncludingHands.removeAt(2)
            tracksIncludingHands.add(2, MidiTrack())
        }

        val filteredEvents = tracksIncludingHands[primaryTrackIndex].events.toList()
        // Ticks of the data1-4 note events, collected before those events are dropped; only
        // note-ons on these ticks can merge.
        val tickMap = filteredEvents.asSequence().filter(NoteOnPredicate).map(TickSelector).toSet()

        val correctEvents = filteredEvents.filterNot { it is NoteEvent && it.data1 == 4 }

        val resultTrack = if (!quantized) {
            MidiTrack(midiEvents = correctEvents).let(::postProcessTrack)
        } else {
            MidiTrack().apply {
                var i = 0
                while (i < correctEvents.size) {
                    val current = correctEvents[i]
                    val next = correctEvents.getOrNull(i + 1)

                    // Merges a note-on with the immediately following note-on of the same key when
                    // the first sits on a collected tick: note 60 at 480 then 60 at 960, with 480
                    // collected, become one NoteOnLongEvent from 480 to 960.
                    if (next?.isNoteOn() == true && current is NoteOnEvent && current.data1 == (next as NoteEvent).data1 && tickMap.contains(
                            current.tick
                        )
                    ) {
                        add(
                            NoteOnLongEvent(
                                current.tick,
                                next.tick,
                                current.channel,
                                current.data1,
                                current.data2
                            )
                        )
                        i += 2
                    } else {
                        add(current)
                        i++
                    }
                }
            }.let(::postProcessTrack)
        }

        tracksIncludingHands[primaryTrackIndex] = resultTrack
        midiTracks = tracksIncludingHands
    }

    /**
     * Called from the base constructor, so overrides run before the subclass's own properties are
     * initialized and must not rely on them.
     */
    protected open fun postProcessTrack(track: MidiTrack): MidiTrack {
        return track
    }

    private fun getEvents(tracks: List<MidiTrack>, trackIndex: Int): Set<MidiEvent> {
        return if (trackIndex >= 0 && tracks.size > trackIndex) {
            tracks[trackIndex].events
        } else {
            emptySet()
        }
    }
}
