package app.analytics.priority;

//*********************************************//
//********** ChannelPressureEvent *************//
//*********************************************//

/**
 * A ChannelPressureEvent contains info about how much a channel key was hit.
 */
public class ChannelPressureEvent extends ChannelEvent {

    public ChannelPressureEvent(long tick, long duration, int channel, int pressure) {
        // Status 13 carries a single data byte, the pressure, so data2 is fixed at 0.
        super(tick, duration, 13, channel, pressure, 0);
    }
}
