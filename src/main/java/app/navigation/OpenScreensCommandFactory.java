/*
 * Provider that builds a new OpenScreensCommand on every get call, fetching the ScreenNavigator
 * from the injected provider at that moment rather than at construction.
 */
package app.navigation;

import app.navigation2.ScreenNavigator;
import javax.inject.Provider;
import javax.inject.Provider;

public final class OpenScreensCommandFactory implements Provider<OpenScreensCommand> {
    public OpenScreensCommandFactory(Provider<ScreenNavigator> screenNavigatorProvider) {
        this.screenNavigatorProvider = screenNavigatorProvider;
    }

    private final Provider<ScreenNavigator> screenNavigatorProvider;

    @Override
    public OpenScreensCommand get() {
        return new OpenScreensCommand(screenNavigatorProvider.get());
    }
}
