/*
 * Note-on event that also records an end tick. It is built through the four-argument parent
 * constructor, so its duration is that fixed 9 rather than endTick minus startTick. toString
 * reports data1 as the note and data2 as the velocity.
 */
package app.analytics.priority;

public final class NoteOnLongEvent extends NoteOnEvent {

  private final long endTick;

  public NoteOnLongEvent(final long startTick, final long endTick, final int channel, final int pitch,
                                                         final int velocity) {
    super(startTick, channel, pitch, velocity);
    this.endTick = endTick;
  }

  public final long getEndTick() {
    return endTick;
  }

    @Override
    public String toString() {
    return "NoteOnLong(startTick=" + this.tick +
        ", endTick=" + this.endTick +
        ", channel=" + this.channel +
        ", note=" + this.data1 +
        ", velocity=" + this.data2 +
        ')';
  }
}
