/*
 * Bridges Android dialog cancellation to a Kotlin no-argument function stored at construction. The
 * DialogInterface argument is ignored, and the function's result is discarded.
 */
package purchase;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Runs the given action when the dialog is canceled.
 */
public final class CancelCallbackListener implements DialogInterface.OnCancelListener {

    /**
     * Must be non-null, since onCancel invokes it without a check.
     */
    public final Function0 onCancelAction;

    @Override
    public final void onCancel(DialogInterface it) {
        onCancelAction.invoke();
    }

    public CancelCallbackListener(Function0 onCancelAction) {
        this.onCancelAction = onCancelAction;
    }
}
