package com.dradario.piano.android.navigator;

import android.os.Bundle;

import app.screen.data3.SerializableSongModel;

public final class BundleFactory {

    /**
     * Returns a new Bundle holding only value under key; the reader must use the same key.
     */
    public static Bundle createSerializableBundle(String key, SerializableSongModel value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }
}
