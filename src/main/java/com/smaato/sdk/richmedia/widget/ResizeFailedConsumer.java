/*
 * Holds a resize failure message captured at construction and hands it to each ResizeManager
 * listener it is applied to.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

public final class ResizeFailedConsumer implements Consumer<ResizeManager.Listener> {

    public final String message;

    public ResizeFailedConsumer(String message) {
        this.message = message;
    }

    @Override
    public void accept(ResizeManager.Listener listener) {
        listener.onResizeFailed(message);
    }
}
