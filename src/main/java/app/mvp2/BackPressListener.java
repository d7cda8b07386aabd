/*
 * Declares one no-argument back-press callback, which Presenter inherits.
 */
package app.mvp2;

public interface BackPressListener {

  void onBackPressed();
}
