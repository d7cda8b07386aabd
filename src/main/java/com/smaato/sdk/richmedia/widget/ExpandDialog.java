/*
 * Shows an expanded creative in a Dialog on the current activity and tears it down again. show
 * moves the given view from its parent into a ClosableView. It then wires both the close button
 * and the back key to onCloseRequested, which asks the MRAID presenter to close, removes the close
 * button as a friendly obstruction and can refresh the ad view. The callbacks are cast to
 * RichMediaAdContentView.ExpandCallbacksImpl on those paths, so any other implementation throws
 * ClassCastException there.
 */
package com.smaato.sdk.richmedia.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.smaato.sdk.core.lifecycle.ActivityProvider;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.util.ViewUtils;
import com.smaato.sdk.richmedia_light.R;

final class ExpandDialog {

    interface ExpandCallbacks {
    }

    /**
     * Set by show and cleared by dismiss; null means no dialog is open.
     */
    private Dialog dialog;

    /**
     * Does nothing when no dialog is open, and clearing the field afterwards makes a second call a
     * no-op.
     */
    void dismiss() {
        Objects.onNotNull(dialog, (dialog) -> {
            dialog.dismiss();
            this.dialog = null;
        });
    }

    void show(final View view, final ExpandCallbacks callbacks) {
        final Activity currentActivity = ActivityProvider.get().getCurrentActivity();
        // With no foreground activity there is nothing to host the dialog, so the failure is
        // logged and reported to the MRAID presenter instead.
        if (currentActivity == null) {
            ((RichMediaAdContentView.ExpandCallbacksImpl) callbacks).contentView.logger.error(LogDomain.RICH_MEDIA, "Failed to expand creative", new Object[0]);
            ((RichMediaAdContentView.ExpandCallbacksImpl) callbacks).contentView.mraidPresenter.onFailedToExpand();
            return;
        }

        final ClosableView viewFlipper = new ClosableView(currentActivity);
        viewFlipper.setOnCloseClickListener(() -> this.onCloseRequested(callbacks, viewFlipper));

        // The view must leave its current parent before addContent, because an Android View can
        // have only one parent.
        ViewUtils.removeFromParent(view);
        viewFlipper.addContent(view);

        dialog = new Dialog(currentActivity, R.style.smaato_sdk_richmedia_expandable_dialog);
        dialog.setContentView(viewFlipper);
        // Touches outside do not cancel the dialog, so closing goes through the close button, the
        // back key or dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new AlphaStartAction(callbacks, viewFlipper));
        dialog.setOnKeyListener(new BackKeyListener(this, callbacks, viewFlipper));
        dialog.show();
    }

    public static boolean handleBackKey(final ExpandDialog helper, final ExpandCallbacks listener,
                                        final ClosableView view, final DialogInterface dialogInterface,
                                        final int keyCode, final KeyEvent keyEvent) {

        // Acts only when Back is released, so one press gives one close request rather than one
        // for the press and one for the release.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            helper.onCloseRequested(listener, view);
        }

        // Returning false leaves the event unconsumed, so the dialog's own back handling still
        // runs after the close request.
        return false;
    }


    private void onCloseRequested(final ExpandCallbacks listener, final ClosableView closableView) {
        final ImageButton closeButton = closableView.getCloseButton();
        RichMediaAdContentView.ExpandCallbacksImpl callbacks = (RichMediaAdContentView.ExpandCallbacksImpl) listener;
        callbacks.contentView.mraidPresenter.handleClose();
        callbacks.contentView.richMediaViewCallback.removeFriendlyObstruction(closeButton);
        // The web view is handed back to the ad view only when the callbacks ask for it.
        if (callbacks.updateAdViewOnClose) {
            callbacks.contentView.richMediaViewCallback.updateAdView(callbacks.contentView.webView);
        }
    }

}
