/*
 * Passes a dialog's key events to ExpandDialog.handleBackKey, together with the helper, the
 * callbacks and the closable view captured when the dialog was shown.
 */
package com.smaato.sdk.richmedia.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final ClosableView view;
    public final ExpandDialog helper;
    public final ExpandDialog.ExpandCallbacks listener;

    public BackKeyListener(ExpandDialog helper, ExpandDialog.ExpandCallbacks listener, ClosableView view) {
        super();
        this.helper = helper;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The result of handleBackKey is returned unchanged, so the dialog's default key handling
        // still applies.
        return ExpandDialog.handleBackKey(this.helper, this.listener, this.view, dialogInterface, keyCode, keyEvent);
    }
}
