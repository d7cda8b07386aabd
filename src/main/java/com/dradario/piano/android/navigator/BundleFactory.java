/*
 * Wraps one value under one key in a new Bundle for screen arguments; both methods store the value
 * with putSerializable.
 */
package com.dradario.piano.android.navigator;

import android.os.Bundle;

import app.screen.data3.SerializableSongModel;

public final class BundleFactory {

    /**
     * Fragment arguments holding one screen-data entry; the data must be Serializable.
     */
    public static Bundle create(String key, Object data) {
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException when data is not Serializable, while a null data
        // passes the cast.
        bundle.putSerializable(key, (java.io.Serializable) data);
        return bundle;
    }

    public static Bundle createSerializableBundle(String key, SerializableSongModel value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }
}
