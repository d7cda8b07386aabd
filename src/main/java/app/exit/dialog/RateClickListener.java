/*
 * Dialog button listener that calls the rate callback on any click, whatever the dialog or button
 * index.
 */
package app.exit.dialog;

import android.content.DialogInterface;

final class RateClickListener implements DialogInterface.OnClickListener {
    final ExitDialogActions callbacks;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callbacks.onRateClick();
    }

    RateClickListener(ExitDialogActions callbacks) {
        this.callbacks = callbacks;
    }
}
