package app.presenter;

import app.mvp2.View2;
import app.purchase.price.ViewLifecycle;

/**
 * Implementations must also satisfy ViewLifecycle, not just View2.
 */
public interface MessageView extends View2, ViewLifecycle {

    void showMessage(String message);

    void showBadgeCount(int totalUnreadCount);

    /** Ends the loading state once the price is known. */
    void hideLoader();

    /** Shows the screen's content while no price is known. */
    void showContent();
}
