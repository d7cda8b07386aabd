/*
 * Passes an MRAID url to a web-view callback, along with whether the client's web view has been
 * clicked. That flag is read when accept runs, not at construction.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

public final class MraidUrlConsumer implements Consumer<RichMediaWebView.Callback> {

    public final String url;
    public final RichMediaWebView.ClientCallback client;

    public MraidUrlConsumer(RichMediaWebView.ClientCallback client, String url) {
        this.client = client;
        this.url = url;
    }


    @Override
    public void accept(RichMediaWebView.Callback callback) {
        callback.handleMraidUrl(url, client.webView.clicked);
    }
}
