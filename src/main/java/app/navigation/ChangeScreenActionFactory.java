/*
 * Provider that builds a new ChangeScreenAction on every get call, fetching a ScreenNavigator from
 * its own provider at that moment, not at construction.
 */
package app.navigation;

import app.navigation2.ScreenNavigator;
import javax.inject.Provider;
import javax.inject.Provider;

public final class ChangeScreenActionFactory implements Provider<ChangeScreenAction> {
    public ChangeScreenActionFactory(Provider<ScreenNavigator> screenNavigator) {
        this.screenNavigator = screenNavigator;
    }

    private final Provider<ScreenNavigator> screenNavigator;

    @Override
    public ChangeScreenAction get() {
        return new ChangeScreenAction(screenNavigator.get());
    }
}
