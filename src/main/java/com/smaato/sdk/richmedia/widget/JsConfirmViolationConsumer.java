/*
 * Shared stateless instance that reports a JavaScript confirm dialog to a web-view callback as an
 * ad violation, with an empty detail.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

public final class JsConfirmViolationConsumer implements Consumer<RichMediaWebView.Callback> {

    public static final JsConfirmViolationConsumer INSTANCE = new JsConfirmViolationConsumer();

    private JsConfirmViolationConsumer() {
    }

    @Override
    public void accept(RichMediaWebView.Callback callback) {
        callback.onAdViolation("JS_CONFIRM_DIALOG", "");
    }

}
