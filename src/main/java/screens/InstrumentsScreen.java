package screens;

import analytics9.DrawerItem;

/**
 * Instruments screen whose source is fixed to a DrawerItem, passed straight to the base class.
 */
public final class InstrumentsScreen extends BaseInstrumentsScreen<DrawerItem> {

    public InstrumentsScreen(DrawerItem source) {
        super(source);
    }
}
