/*
 * Dialog button listener that forwards any click to the more-apps callback, ignoring the dialog
 * and which button was pressed.
 */
package app.exit.dialog;

import android.content.DialogInterface;

final class MoreAppsClickListener implements DialogInterface.OnClickListener {
    final ExitDialogActions callbacks;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callbacks.onMoreAppsClick();
    }

    MoreAppsClickListener(ExitDialogActions callbacks) {
        this.callbacks = callbacks;
    }
}
