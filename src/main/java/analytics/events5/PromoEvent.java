/*
 * Defines two promo analytics event constants, and each one's getKey returns the string given to
 * its constructor.
 */
package analytics.events5;

import analytics.api.KeyedEvent;

public enum PromoEvent implements KeyedEvent {

    SHOW("show"),
    ACTIVE_GIFT_CLICK("active_gift");

    @Override
    public String getKey() {
        return value;
    }

    private final String value;

    PromoEvent(String value) {
        this.value = value;
    }
}
