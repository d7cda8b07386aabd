/*
 * Tracks the bar and beat position by accumulating ticks against a beat length derived from the
 * time signature's meter and the ticks-per-quarter resolution. setTimeSignature resets the beat
 * and recomputes ticksPerBeat. advance adds ticks and, once a beat's worth has built up, steps to
 * the next beat, wrapping at the signature's numerator and counting bars. The event reports zero
 * size and compares equal to every event.
 */
package app.analytics.priority;

import midi.meta.TimeSignature;

//**********************************//
//********** MetronomeEvent **********//
//**********************************//

/**
 * A MetronomeEvent is used to determine when a measure will occur.
 */
public class MetronomeEvent extends MidiEvent {
    private int ticksPerQuarter;
    private TimeSignature timeSignature;
    private int bar;
    private int beat;
    /**
     * Ticks carried toward the next beat; they persist between advance calls, so fractional
     * amounts add up.
     */
    private double tickAccumulator;
    private int ticksPerBeat;

    public MetronomeEvent(TimeSignature timeSignature, int ticksPerQuarter) {
        super(0, 0);
        this.ticksPerQuarter = ticksPerQuarter;
        // ticksPerQuarter must be set before this call because setTimeSignature reads it.
        this.setTimeSignature(timeSignature);
        // Bars count from 1, while beat is stored zero-based and shown one-based by getBeatNumber
        // and toString.
        this.bar = 1;
    }

    protected int dataLength() {return 0;}

    @Override
    public int getSize() {
        return 0;
    }

    public int getBeatNumber() {
        return this.beat + 1;
    }

    public void setTimeSignature(TimeSignature timeSignature) {
        this.timeSignature = timeSignature;
        this.beat = 0;
        // Meter 96, 48, 24 or 12 gives 4, 2, 1 or 1/2 times ticksPerQuarter per beat, e.g. 480
        // with meter 12 gives 240. Any other meter keeps the previous ticksPerBeat, or, when none
        // is set yet, uses ticksPerQuarter * meter / 24 (24 MIDI clocks per quarter note).
        switch (timeSignature.getMeter()) {
            case 96:
                this.ticksPerBeat = ticksPerQuarter * 4;
                break;
            case 48:
                this.ticksPerBeat = ticksPerQuarter * 2;
                break;
            case 24:
                this.ticksPerBeat = ticksPerQuarter;
                break;
            case 12:
                this.ticksPerBeat = ticksPerQuarter/2;
                break;
            default:
                if (this.ticksPerBeat == 0)
                    this.ticksPerBeat = ticksPerQuarter * timeSignature.getMeter() / 24;
                break;
        }
    }

    public boolean advance(double ticks) {
        this.tickAccumulator += ticks;
        if (this.tickAccumulator >= this.ticksPerBeat) {
            // The remainder keeps the overflow, so with ticksPerBeat 480 an accumulator of 500
            // leaves 20. A call moves by at most one beat even when ticks spans several.
            this.tickAccumulator = this.tickAccumulator % this.ticksPerBeat;
            // With numerator 3, beat cycles 0, 1, 2, 0, and each return to 0 starts a new bar.
            this.beat = (this.beat + 1) % this.timeSignature.getNumerator();
            if (this.beat == 0)
                this.bar++;
            return true;
        } else {
            return false;
        }
    }

    public String toString() {
        return "Metronome: " + bar + "\t" + (beat+1);
    }

    @Override
    public int compareTo(MidiEvent other) {
        return 0;
    }
}
