/*
 * Lesson screen presenter contract adding handlers for no-thanks and continue clicks.
 */
package app.lessons;

import app.mvp2.Presenter;
import app.rewardedvideo2.ScreenView;

public interface LessonPresenter<ViewT extends LessonView> extends Presenter<ViewT>, ScreenView {
  void onNoThanksClicked();
  void onContinueClicked();
}
