/*
 * Stateless click listener shared through one INSTANCE, with a private constructor. The
 * maxEntryCount argument is ignored, so any click cancels the dialog, which also fires the
 * dialog's cancel listener.
 */
package purchase;

import android.content.DialogInterface;

/**
 * Cancels the dialog when it is clicked.
 */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    public static final DismissOnClickListener INSTANCE = new DismissOnClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int maxEntryCount) {
        dialog.cancel();
    }

    private DismissOnClickListener() {}
}
