/*
 * Shared stateless instance that reports a JavaScript alert dialog to a web-view callback as an ad
 * violation, with an empty detail.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

public final class JsAlertViolationConsumer implements Consumer<RichMediaWebView.Callback> {
    public static final JsAlertViolationConsumer INSTANCE = new JsAlertViolationConsumer();

    private JsAlertViolationConsumer() {
    }

    @Override
    public void accept(RichMediaWebView.Callback callback) {
        callback.onAdViolation("JS_ALERT_DIALOG", "");
    }

}
