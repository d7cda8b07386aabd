/*
 * Lesson view contract: show the lessons, and show or hide loading.
 */
package app.lessons;

import app.mvp2.View2;
import app.rewardedvideo2.ScreenPresenter;

public interface LessonView extends View2, ScreenPresenter {

  void showLessons();
  void showLoading2();
  void hideLoading3();
}
