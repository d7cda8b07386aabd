/*
 * Provider that builds a new OpenScreenWithResultAction on every get call, fetching the
 * ScreenNavigator from the injected provider at that moment rather than at construction.
 */
package app.navigation;

import app.navigation2.ScreenNavigator;
import javax.inject.Provider;
import javax.inject.Provider;

public final class OpenScreenWithResultActionFactory implements Provider<OpenScreenWithResultAction> {
    public OpenScreenWithResultActionFactory(Provider<ScreenNavigator> screenNavigator) {
        this.screenNavigator = screenNavigator;
    }

    private final Provider<ScreenNavigator> screenNavigator;

    @Override
    public OpenScreenWithResultAction get() {
        return new OpenScreenWithResultAction(screenNavigator.get());
    }
}
