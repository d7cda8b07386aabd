package app.analytics.priority;

//*********************************************//
//********** PolyPressureEvent *************//
//*********************************************//

/**
 * A PolyPressureEvent contains info about how much pressure was exerted
 * per note of the channel key.
 */
public class PolyPressureEvent extends ChannelEvent {

    public PolyPressureEvent(long tick, long duration, int channel, int pitch, int pressure) {
        // Status 10; data1 is the pitch and data2 the pressure on that note.
        super(tick, duration, 10, channel, pitch, pressure);
    }
}
