package app.rewardedvideo2;

import app.mvp3.BaseView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ScreenPresenter extends BaseView {
    void hideLoading();

    /**
     * Suspends until dismissal, so the caller resumes only after the screen is dismissed.
     */
    Object awaitDismiss(Continuation<? super Unit> continuation);

    void showLoading();
}
