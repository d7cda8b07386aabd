/*
 * Assigns the TryAgainDialog directly to ResultDialogFragment's field, so that field must stay
 * non-final and package-visible.
 */
package game.dialog;

import ui.TryAgainDialog;

public final class ResultDialogFragment_MembersInjector {
    public static void injectGameDialogErrorViewDelegate(ResultDialogFragment instance, TryAgainDialog gameDialogErrorViewDelegate) {
        instance.gameDialogErrorViewDelegate = gameDialogErrorViewDelegate;
    }
}
