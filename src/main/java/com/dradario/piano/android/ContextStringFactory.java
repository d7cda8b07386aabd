/*
 * Builds a new SharedPrefsStore on each get call, passing the current values of the context and
 * prefix providers.
 */
package com.dradario.piano.android;

import android.content.Context;

public final class ContextStringFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<String> sharedPrefsPrefixProvider;

    public ContextStringFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> sharedPrefsPrefixProvider) {
        this.contextProvider = contextProvider;
        this.sharedPrefsPrefixProvider = sharedPrefsPrefixProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached, so every call makes a new store and asks both providers again.
        return new SharedPrefsStore(this.contextProvider.get(), this.sharedPrefsPrefixProvider.get());
    }
}
