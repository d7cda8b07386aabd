/*
 * Abstract player screen built around one ControllerDelegate, which it hands to the base activity
 * through CollectionsKt.B. It also keeps the delegate itself so that hide and show requests reach
 * it directly.
 */
package app.player.view;

import kotlin.collections.CollectionsKt;

import app.navigation.ReturnResultUseCase;
import app.purchase.price.SingleProductPricePresenter;

import purchase2.PurchaseEventTracker;
import purchase2.PurchaseHandler;

import controller.ControllerDelegate;
import controller.ControllerListener;

public abstract class DelegatingScreen extends BasePlayerActivity<Object> implements ObjectControllerView, ControllerListener {
    /**
     * The same instance that is passed to super, so the base activity and these forwards act on
     * one delegate.
     */
    private final ControllerDelegate presenter;

    public DelegatingScreen(PurchaseEventTracker purchaseEventTracker, PurchaseHandler purchaseHandler, ReturnResultUseCase returnSongInfoUseCase, ControllerDelegate controllerDelegate, SingleProductPricePresenter singleProductPricePresenter) {
        super(purchaseEventTracker, purchaseHandler, returnSongInfoUseCase, singleProductPricePresenter, CollectionsKt.B(controllerDelegate));
        presenter = controllerDelegate;
    }

    @Override
    public void hide() {
        presenter.hide();
    }

    @Override
    public void show() {
        presenter.show();
    }
}
