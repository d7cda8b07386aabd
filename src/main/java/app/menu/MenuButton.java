/*
 * Analytics keys for two menu entry points; each constant reports its fixed snake_case label as
 * the key.
 */
package app.menu;

import analytics.api.KeyedEvent;

public enum MenuButton implements KeyedEvent {

    BURGER_MENU_BUTTON("burger_menu_button"),

    TOP_BAR_BUTTON("top_bar_button");

    private final String label;

    MenuButton(String label) {
        this.label = label;
    }

    @Override
    public String getKey() {
        return label;
    }
}
