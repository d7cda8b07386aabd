package app.navigation;

import app.navigation2.ScreenNavigator;
import javax.inject.Provider;
import providers.InstanceSource;

/**
 * Makes a new ReturnResultAction on each get(), reading the navigator from its source then.
 */
public final class ReturnResultActionFactory implements Provider<ReturnResultAction> {
    public ReturnResultActionFactory(InstanceSource<ScreenNavigator> screenNavigator) {
        this.screenNavigator = screenNavigator;
    }

    private final InstanceSource<ScreenNavigator> screenNavigator;

    @Override
    public ReturnResultAction get() {
        return new ReturnResultAction(screenNavigator.get());
    }
}
