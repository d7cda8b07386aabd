package app.analytics.priority;

//*********************************************//
//********** ProgramChangeEvent *************//
//*********************************************//

/**
 * A ProgramChangeEvent changes the instrument for the channel.
 */

public class ProgramChangeEvent extends ChannelEvent {

    public ProgramChangeEvent(long tick, long duration, int channel, int instrument) {
        // Status 12 carries one data byte, the instrument, so data2 is fixed at 0.
        super(tick, duration, 12, channel, instrument, 0);
    }
}
