/*
 * Joins the base view contract with showContent, which BasePresenter calls on attach.
 */
package app.mvp2;

public interface FullView extends View2, ViewReadyListener {

}
