package app.navigation;

import app.navigation2.ScreenNavigator;
import javax.inject.Provider;
import providers.InstanceSource;

/**
 * Makes a new OpenScreenRequestAction on each get(), reading the navigator from its source then.
 */
public final class OpenScreenRequestActionFactory implements Provider<OpenScreenRequestAction> {
    public OpenScreenRequestActionFactory(InstanceSource<ScreenNavigator> screenNavigator) {
        this.screenNavigator = screenNavigator;
    }

    private final InstanceSource<ScreenNavigator> screenNavigator;

    @Override
    public OpenScreenRequestAction get() {
        return new OpenScreenRequestAction(screenNavigator.get());
    }
}
