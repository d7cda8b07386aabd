/*
 * Lists the main-screen analytics events as KeyedEvent constants. getKey returns each constant's
 * string; for example, DRAWER_MENU reports menu and REVIEW_US_BUTTON_CLICK reports review_us.
 */
package analytics3;

import analytics.api.KeyedEvent;

public enum MainScreenEvent implements KeyedEvent {
    SHOW("show"),

    SEARCH("search"),

    CATEGORIES("categories"),

    PLAY("play"),

    DRAWER_MENU("menu"),

    LIGHTNING_OFFER("lightning_offer"),

    SUBSCRIPTION("subscription"),

    REVIEW_US_BUTTON_CLICK("review_us"),

    LIKE_BUTTON_CLICK("like_button");


    private final String value;

    MainScreenEvent(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return value;
    }
}
