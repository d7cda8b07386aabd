/*
 * Provider that builds a new OpenScreenAction on every get call, fetching a ScreenNavigator from
 * its own provider at that moment, not at construction.
 */
package app.navigation;

import app.navigation2.ScreenNavigator;
import javax.inject.Provider;
import javax.inject.Provider;

public final class OpenScreenActionFactory implements Provider<OpenScreenAction> {
    public OpenScreenActionFactory(Provider<ScreenNavigator> screenNavigator) {
        this.screenNavigator = screenNavigator;
    }

    private final Provider<ScreenNavigator> screenNavigator;

    @Override
    public OpenScreenAction get() {
        return new OpenScreenAction(screenNavigator.get());
    }
}
