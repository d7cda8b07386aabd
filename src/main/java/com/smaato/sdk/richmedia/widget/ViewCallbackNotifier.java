/*
 * Static hooks, one for each rich-media content view event. Each takes the content view's callback
 * first, then the view, web view or event data tied to that event.
 */
package com.smaato.sdk.richmedia.widget;

import android.view.View;

/** All notification hooks are no-ops. */
public final class ViewCallbackNotifier {

    /**
     * No argument is read, so every hook accepts a null callback or view without error.
     */
    public static void notifyViewAttached(RichMediaAdContentView.Callback callback, View view) {
    }

    public static void notifyViewDetached(RichMediaAdContentView.Callback callback, View view) {
    }

    /**
     * Takes the RichMediaWebView itself, unlike the ad-level hooks, which take
     * RichMediaAdContentView.
     */
    public static void notifyWebViewReady(RichMediaAdContentView.Callback callback, RichMediaWebView richMediaWebView) {
    }

    public static void notifyAdError(RichMediaAdContentView.Callback callback, RichMediaAdContentView view, String error) {
    }

    public static void notifyAdLoaded(RichMediaAdContentView.Callback callback, RichMediaAdContentView view) {
    }

    public static void notifyAdReady(RichMediaAdContentView.Callback callback, RichMediaAdContentView view) {
    }

    public static void notifyAdShown(RichMediaAdContentView.Callback callback, RichMediaAdContentView view) {
    }

    public static void notifyAdClicked(RichMediaAdContentView.Callback callback, RichMediaAdContentView view) {
    }

    public static void notifyAdViolation(RichMediaAdContentView.Callback callback, String violationType, String extraString) {
    }

    /**
     * isVisible is a boxed Boolean that is never unboxed here, so passing null cannot throw.
     */
    public static void notifyVisibilityChanged(RichMediaAdContentView.Callback callback, Boolean isVisible) {
    }

    public static void notifyUrlOpened(RichMediaAdContentView.Callback callback, RichMediaAdContentView view, String url) {
    }

    public static void notifyExpanded(RichMediaAdContentView.Callback callback, RichMediaAdContentView view) {
    }

    public static void notifyCollapsed(RichMediaAdContentView.Callback callback, RichMediaAdContentView view) {
    }

    public static void notifyAdClosed(RichMediaAdContentView.Callback callback, RichMediaAdContentView view) {
    }

}
