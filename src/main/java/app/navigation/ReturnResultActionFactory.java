/*
 * Provider that builds a new ReturnResultAction on every get call, fetching a ScreenNavigator from
 * its own provider at that moment, not at construction.
 */
package app.navigation;

import app.navigation2.ScreenNavigator;
import javax.inject.Provider;
import javax.inject.Provider;

public final class ReturnResultActionFactory implements Provider<ReturnResultAction> {
    public ReturnResultActionFactory(Provider<ScreenNavigator> screenNavigator) {
        this.screenNavigator = screenNavigator;
    }

    private final Provider<ScreenNavigator> screenNavigator;

    @Override
    public ReturnResultAction get() {
        return new ReturnResultAction(screenNavigator.get());
    }
}
