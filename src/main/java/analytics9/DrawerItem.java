/*
 * Drawer menu screen item whose key is "menu"; getValue returns that same string as getKey.
 */
package analytics9;

public enum DrawerItem implements ScreenItem {
    DRAWER_MENU("menu");

    private final String route;

    DrawerItem(String route) {
        this.route = route;
    }

    @Override
    public String getKey() {
        return this.route;
    }

    public final boolean isDrawerMenu() {
        return this == DrawerItem.DRAWER_MENU;
    }

    @Override
    public String getValue() {
        return getKey();
    }
}
