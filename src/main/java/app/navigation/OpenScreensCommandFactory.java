package app.navigation;

import app.navigation2.ScreenNavigator;
import javax.inject.Provider;
import providers.InstanceSource;

/**
 * Makes a new OpenScreensCommand on each get(), reading the navigator from its source at that
 * call.
 */
public final class OpenScreensCommandFactory implements Provider<OpenScreensCommand> {
    public OpenScreensCommandFactory(InstanceSource<ScreenNavigator> screenNavigatorProvider) {
        this.screenNavigatorProvider = screenNavigatorProvider;
    }

    private final InstanceSource<ScreenNavigator> screenNavigatorProvider;

    @Override
    public OpenScreensCommand get() {
        return new OpenScreensCommand(screenNavigatorProvider.get());
    }
}
