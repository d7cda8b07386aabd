/*
 * Dialog button listener that forwards any click to the exit callback, ignoring the dialog and
 * which button was pressed.
 */
package app.exit.dialog;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final ExitDialogActions callbacks;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callbacks.onExitClick();
    }

    ExitClickListener(ExitDialogActions callbacks) {
        this.callbacks = callbacks;
    }
}
