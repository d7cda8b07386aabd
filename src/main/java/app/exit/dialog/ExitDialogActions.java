/*
 * Callbacks the dialog click listeners call for the rate, later, exit and more-apps actions.
 */
package app.exit.dialog;

public interface ExitDialogActions {
    void onRateClick();

    void onLaterClick();

    void onExitClick();

    void onMoreAppsClick();
}
