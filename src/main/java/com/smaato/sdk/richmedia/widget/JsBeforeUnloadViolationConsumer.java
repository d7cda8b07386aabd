/*
 * Shared stateless instance that reports a JavaScript before-unload dialog to a web-view callback
 * as an ad violation, with an empty detail string.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

public final class JsBeforeUnloadViolationConsumer implements Consumer<RichMediaWebView.Callback> {

    public static final JsBeforeUnloadViolationConsumer INSTANCE = new JsBeforeUnloadViolationConsumer();

    private JsBeforeUnloadViolationConsumer() {
    }

    @Override
    public void accept(RichMediaWebView.Callback callback) {
        callback.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
    }

}
