/*
 * Holds a clicked url captured at construction and reports it to each web-view callback it is
 * applied to.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

public final class UrlClickedConsumer implements Consumer<RichMediaWebView.Callback> {

    public final String url;

    public UrlClickedConsumer(String url) {
        this.url = url;
    }

    @Override
    public void accept(RichMediaWebView.Callback callback) {
        callback.onUrlClicked(url);
    }
}
