package app.analytics.priority;

public abstract class NoteEvent extends ChannelEvent {
    protected NoteEvent(long tick, long duration, int channel, int noteNumber, int velocity) {
        // Every NoteEvent uses status 9, the same value as note-on.
        super(tick, duration, 9, channel, noteNumber, velocity);
    }

    public int getData1() {return data1;}
    public int getData2() {return data2;}

}
