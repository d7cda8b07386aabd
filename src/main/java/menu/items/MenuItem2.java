/*
 * Menu entries with fixed numeric ids. The ids are not contiguous, because 2 is skipped between
 * INSTRUMENTS and REVIEW_US.
 */
package menu.items;

public enum MenuItem2 {
    UPGRADE_TO_PRO(0),
    INSTRUMENTS(1),
    REVIEW_US(3),
    HELP(4),
    CONTACT_US(5),
    MORE_APPS(6),
    PRIVACY_SETTINGS(7);

    private final int menuId;

    private MenuItem2(int id) {
        this.menuId = id;
    }

    public final int getId() {
        return this.menuId;
    }
}
