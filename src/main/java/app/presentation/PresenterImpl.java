/*
 * Presenter that reports screen analytics tagged with the screen data's source and returns a
 * result when the user leaves. Attaching the view sends event type 1; play and continue each send
 * type 3, run the open-market action, then leave; retry and back only leave. Every exit goes
 * through navigateBack, which sends type 2 before executing the return-result action, so a play
 * click logs 3 then 2.
 */
package app.presentation;

import analytics.review.SourcedAnalyticsEvent;
import app.preferences2.Executable;
import app.analytics.usecase.SendAnalyticsUseCase;
import app.mvp2.BasePresenter2;
import app.mvp2.View2;
import app.navigation.ReturnResultAction;
import app.navigation.ReturnResultUseCase;
import app.rating.OpenMarketPageAction;
import app.screen.data3.ReviewUsScreenData;

public final class PresenterImpl
        extends BasePresenter2<View2>
        implements PresenterContract {
    private final SendAnalyticsUseCase sendAnalytics;
    private final OpenMarketPageAction openMarketPageAction;
    private final ReviewUsScreenData screenData;
    private final ReturnResultAction returnResultAction;

    public PresenterImpl(
            ReviewUsScreenData screenData,
            SendAnalyticsUseCase sendAnalytics,
            OpenMarketPageAction openMarketPageAction,
            ReturnResultAction returnResultAction
    ) {
        this.screenData = screenData;
        this.sendAnalytics = sendAnalytics;
        this.openMarketPageAction = openMarketPageAction;
        this.returnResultAction = returnResultAction;
    }

    @Override
    protected void onViewAttached() {
        sendEvent(1);
    }

    @Override
    public void onRetry() {
        navigateBack();
    }

    @Override
    public void onPlayClicked() {
        sendEvent(3);
        // Kotlin default-argument call: parameter left at its default
        Executable.DefaultArgsBridge.executeWithDefaults(openMarketPageAction, null, 1, null);
        navigateBack();
    }

    @Override
    public void onContinueClicked() {
        sendEvent(3);
        // Same call as in onPlayClicked; the two handlers behave identically.
        Executable.DefaultArgsBridge.executeWithDefaults(openMarketPageAction, null, 1, null);
        navigateBack();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Each event pairs screenData's analytics source with a numeric type; the shown callers pass
     * only 1, 2 and 3.
     */
    private void sendEvent(int eventType) {
        sendAnalytics.execute(new SourcedAnalyticsEvent(
                screenData.getAnalyticsSource(),
                eventType
        ));
    }

    private void navigateBack() {
        sendEvent(2);
        returnResultAction.execute(new ReturnResultUseCase.Input());
    }
}
