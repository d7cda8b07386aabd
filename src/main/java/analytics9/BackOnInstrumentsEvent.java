/*
 * Analytics event built on PropertyMap whose event name is the same fixed string for every
 * instance.
 */
package analytics9;

import app.analytics8.PropertyMap;

public final class BackOnInstrumentsEvent extends PropertyMap {
    private final String eventName;

    public BackOnInstrumentsEvent() {
        this.eventName = "back_on_instruments_clicked";
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }
}
