/*
 * View click listener for the later action: it first cancels the dialog it was given, then
 * notifies the callbacks.
 */
package app.exit.dialog;

import android.view.View;

final class LaterClickListener implements View.OnClickListener {
    final androidx.appcompat.app.AlertDialog dialog;
    final ExitDialogActions callbacks;

    @Override
    public final void onClick(View view) {
        // Cancelling first means the dialog is already dismissed by the time onLaterClick runs.
        this.dialog.cancel();
        this.callbacks.onLaterClick();
    }

    LaterClickListener(androidx.appcompat.app.AlertDialog dialog, ExitDialogActions callbacks) {
        this.dialog = dialog;
        this.callbacks = callbacks;
    }
}
