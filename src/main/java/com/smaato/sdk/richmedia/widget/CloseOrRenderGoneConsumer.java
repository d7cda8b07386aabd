/*
 * Two shared instances each deliver a fixed event to whatever listener they receive: a close click
 * to a close-click listener, or a lost render process to a web-view callback.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

public final class CloseOrRenderGoneConsumer implements Consumer<Object> {

    public static final CloseOrRenderGoneConsumer CLOSE_CLICK = new CloseOrRenderGoneConsumer(0);
    public static final CloseOrRenderGoneConsumer RENDER_PROCESS_GONE = new CloseOrRenderGoneConsumer(1);

    public final int type;

    public CloseOrRenderGoneConsumer(int type) {
        this.type = type;
    }

    /**
     * Any type other than 0 takes the render-gone branch, and the listener must match that
     * branch's cast.
     */
    @Override
    public void accept(Object listener) {
        switch (type) {
            case 0:
                ((ClosableView.OnCloseClickListener) listener).onCloseClick();
                return;
            default:
                ((RichMediaWebView.Callback) listener).onRenderProcessGone();
                return;
        }
    }
}
