/*
 * Provider that builds a new OpenScreenRequest on every get call, fetching a ScreenNavigator from
 * its own provider at that moment, not at construction.
 */
package app.navigation;

import app.navigation2.ScreenNavigator;
import javax.inject.Provider;
import javax.inject.Provider;

public final class OpenScreenRequestFactory implements Provider<OpenScreenRequest> {
    public OpenScreenRequestFactory(Provider<ScreenNavigator> screenNavigator) {
        this.screenNavigator = screenNavigator;
    }

    private final Provider<ScreenNavigator> screenNavigator;

    @Override
    public OpenScreenRequest get() {
        return new OpenScreenRequest(screenNavigator.get());
    }
}
