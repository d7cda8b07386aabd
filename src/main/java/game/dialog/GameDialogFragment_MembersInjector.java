/*
 * Writes the TryAgainDialog straight into the fragment's field, which must stay assignable from
 * this package.
 */
package game.dialog;

import ui.TryAgainDialog;

public final class GameDialogFragment_MembersInjector {
    public static void injectGameDialogErrorViewDelegate(GameDialogFragment instance, TryAgainDialog gameDialogErrorViewDelegate) {
        instance.gameDialogErrorViewDelegate = gameDialogErrorViewDelegate;
    }
}
