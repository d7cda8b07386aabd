/*
 * Supplies a new PopToScreenUseCase on every get(), built from the OpenScreenWithResultAction that
 * the wrapped provider returns at that moment; because Provider is used raw, callers receive
 * Object.
 */
package app.audio;

import app.navigation.OpenScreenWithResultAction;

import javax.inject.Provider;
public final class ScreenModelFactory implements Provider {

    private final javax.inject.Provider<OpenScreenWithResultAction> modelProvider;

    public ScreenModelFactory(
            final javax.inject.Provider<OpenScreenWithResultAction> modelProvider
    ) {
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        return new PopToScreenUseCase(modelProvider.get());
    }
}
