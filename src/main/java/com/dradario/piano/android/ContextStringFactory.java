package com.dradario.piano.android;

import android.content.Context;

public final class ContextStringFactory implements ny.c_2 {
    private final oz.a_2<Context> contextProvider;
    private final oz.a_2<String> sharedPrefsPrefixProvider;

    public ContextStringFactory(oz.a_2<Context> contextProvider, oz.a_2<String> sharedPrefsPrefixProvider) {
        this.contextProvider = contextProvider;
        this.sharedPrefsPrefixProvider = sharedPrefsPrefixProvider;
    }

    /**
     * Builds a new SharedPrefsStore on every call and reads both providers each time. No instance
     * is cached.
     */
    @Override
    public Object get() {
        return new SharedPrefsStore(this.contextProvider.get(), this.sharedPrefsPrefixProvider.get());
    }
}
