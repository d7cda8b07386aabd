/*
 * Builds a control-change channel event with command 11, storing the controller number in data1
 * and its value in data2, and exposes both through getters.
 */
package app.analytics.priority;

//*********************************************//
//********** ControlChangeEvent *************//
//*********************************************//

/**
 * A ControlChangeEvent is a keyboard setting, such as
 * volume/foot/pen/balance/etc.
 */
public class ControlChangeEvent extends ChannelEvent {

    public ControlChangeEvent(long tick, long duration, int channel, int controllerNum, int controllerVal) {
        super(tick, duration, 11, channel, controllerNum, controllerVal);
    }

    public int getData1() {return data1;}
    public int getData2() {return data2;}
}
