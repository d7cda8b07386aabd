/*
 * Provider that builds a new OpenScreenRequestAction on every get call, fetching a ScreenNavigator
 * from its own provider at that moment, not at construction.
 */
package app.navigation;

import app.navigation2.ScreenNavigator;
import javax.inject.Provider;
import javax.inject.Provider;

public final class OpenScreenRequestActionFactory implements Provider<OpenScreenRequestAction> {
    public OpenScreenRequestActionFactory(Provider<ScreenNavigator> screenNavigator) {
        this.screenNavigator = screenNavigator;
    }

    private final Provider<ScreenNavigator> screenNavigator;

    @Override
    public OpenScreenRequestAction get() {
        return new OpenScreenRequestAction(screenNavigator.get());
    }
}
