/*
 * Dagger factory that delegates straight to the module for the database instance, adding no null
 * check of its own.
 */
package app.di2;

public final class ModuleCProvider implements dagger.internal.Factory {

    private final AppProvidesModule module;

    public ModuleCProvider(AppProvidesModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.providePianoCrushDatabase();
    }
}
