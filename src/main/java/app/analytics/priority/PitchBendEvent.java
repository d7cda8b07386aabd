package app.analytics.priority;

//*********************************************//
//********** PitchBendEvent *************//
//*********************************************//

/**
 * A PitchBendEvent bends the pitch of a channel.
 */


public class PitchBendEvent extends ChannelEvent {

    public PitchBendEvent(long tick, long duration, int channel, int lsb, int msb) {
        // Status 14; lsb goes to data1 and msb to data2, each masked to 0..255.
        super(tick, duration, 14, channel, lsb, msb);
    }
}
