package app.mvp;

import com.badlogic.gdx.Screen;

import app.base.BaseGdxGame;
import app.mvp2.FullView;
import app.mvp2.ViewPresenter;

import localization.ScreenRouter;

import my.b_2;

public final class ScreenMembersInjector<ScreenT extends Screen, ViewT extends FullView, PresenterT extends ViewPresenter<? super ViewT>> implements b_2<GameFragment<ScreenT, ViewT, PresenterT>> {
    /**
     * These helpers assign fields directly, and each call overwrites the earlier value.
     */
    public static <ScreenT extends Screen, ViewT extends FullView, PresenterT extends ViewPresenter<? super ViewT>> void injectService(GameFragment<ScreenT, ViewT, PresenterT> instance, BaseGdxGame baseGdxGame) {
        instance.game = baseGdxGame;
    }

    /**
     * injectRewardTracker fills the localizer field with the ScreenRouter.
     */
    public static <ScreenT extends Screen, ViewT extends FullView, PresenterT extends ViewPresenter<? super ViewT>> void injectRewardTracker(GameFragment<ScreenT, ViewT, PresenterT> instance, ScreenRouter screenRouter) {
        instance.localizer = screenRouter;
    }
}
