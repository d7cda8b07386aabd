/*
 * Adapts a catalog and a boolean flag store to ListenerRegistry. Listeners are the catalog's items
 * as returned. Clearing only sets the flag store back to enabled and empties nothing.
 */
package app.menu;

import app.analytics.event.AnalyticsEvent;
import app.analytics.event.ListenerRegistry;
import app.repository.Catalog;
import app.settings3.BooleanFlagStore;

import java.util.Set;

public final class MenuPresenter implements ListenerRegistry {

    private final Catalog actionProvider;
    private final BooleanFlagStore settingsStore;

    public MenuPresenter(
            Catalog actionProvider,
            BooleanFlagStore settingsStore) {
        this.actionProvider = actionProvider;
        this.settingsStore = settingsStore;
    }

    @Override
    public Set<AnalyticsEvent> getListeners() {
        return actionProvider.getItems();
    }    @Override public void clear() { settingsStore.setEnabled(true); }
}
