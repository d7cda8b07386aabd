/*
 * View contract that adds empty, error and dialog show and hide operations to View2.
 */
package app.mvp3;

import app.mvp2.View2;

public interface BaseView extends View2{
    void showEmpty();

    void showError(String message);

    void showDialog(String title, String message);

    void hideDialog();
}
