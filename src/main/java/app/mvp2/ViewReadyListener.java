/*
 * Declares showContent, which BasePresenter calls on attach when configured to.
 */
package app.mvp2;

public interface ViewReadyListener {

  void showContent();
}
