/*
 * Dagger factory that builds a PushScreenUseCase around an OpenScreenRequestAction.
 */
package app.inject;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.navigation.OpenScreenRequestAction;

public final class PlayerProvider implements Factory {

    private final Provider<OpenScreenRequestAction> actionProvider;

    public PlayerProvider(Provider<OpenScreenRequestAction> actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public Object get() {
        // The action is fetched on each call and nothing is cached, so every get returns a new use
        // case.
        final OpenScreenRequestAction requestAction = actionProvider.get();
        return new PushScreenUseCase(requestAction);
    }
}
