/*
 * Adapts a nullable Kotlin callback to a dialog cancel listener: it invokes the callback when the
 * dialog is cancelled and does nothing if the callback is null.
 */
package app.ui.util2;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelCallbackListener implements DialogInterface.OnCancelListener {

    public final Function0<Unit> callback;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public CancelCallbackListener(Function0<Unit> callback) {
        this.callback = callback;
    }
}
