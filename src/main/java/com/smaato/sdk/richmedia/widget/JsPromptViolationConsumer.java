/*
 * Shared stateless instance that reports a JavaScript prompt dialog to a web-view callback as an
 * ad violation, with an empty detail.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

public final class JsPromptViolationConsumer implements Consumer<RichMediaWebView.Callback> {

    public static final JsPromptViolationConsumer INSTANCE = new JsPromptViolationConsumer();

    private JsPromptViolationConsumer() {
    }

    @Override
    public void accept(RichMediaWebView.Callback callback) {
        callback.onAdViolation("JS_PROMPT_DIALOG", "");
    }

}
