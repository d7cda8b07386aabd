/*
 * Dagger factory that supplies a fixed asset URL for the help page. The module is only
 * null-checked and is never called.
 */
package app.di2;

import java.util.Objects;

public final class HelpTextUrlProvider implements dagger.internal.Factory {

    private final AppModule module;

    public HelpTextUrlProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return "file:///android_asset/data/help_text.html";
    }
}
