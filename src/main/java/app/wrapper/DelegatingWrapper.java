/*
 * Adapts an AppDependencies into an AppDependenciesProvider by returning the object given at
 * construction on every call.
 */
package app.wrapper;

import app.config5.AppDependencies;
import app.config5.AppDependenciesProvider;

public final class DelegatingWrapper implements AppDependenciesProvider {
    private final AppDependencies delegate;

    public DelegatingWrapper(AppDependencies delegate) {
        this.delegate = delegate;
    }

    @Override
    public AppDependencies getAppDependencies() {
        return this.delegate;
    }
}
