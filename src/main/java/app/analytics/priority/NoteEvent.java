package app.analytics.priority;

public abstract class NoteEvent extends ChannelEvent {
    protected NoteEvent(long tick, long duration, int status, int channel, int noteNumber, int velocity) {
        // Each subclass passes its own status: 9 for note-on, 8 for note-off.
        super(tick, duration, status, channel, noteNumber, velocity);
    }

    public int getData1() {return data1;}
    public int getData2() {return data2;}

}
