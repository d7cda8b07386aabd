/*
 * Static injectors that set a GameFragment's game and lokalizeResolver fields from supplied
 * instances. The class's type parameters only mirror those of the fragment.
 */
package app.mvp;

import com.badlogic.gdx.Screen;

import app.base.BaseGdxGame;
import app.mvp2.FullView;
import app.mvp2.ViewPresenter;

import localization.ScreenRouter;

public final class ScreenMembersInjector<ScreenT extends Screen, ViewT extends FullView, PresenterT extends ViewPresenter<? super ViewT>> {
    /**
     * Writes the given game instance into the fragment's game field.
     */
    public static <ScreenT extends Screen, ViewT extends FullView, PresenterT extends ViewPresenter<? super ViewT>> void injectService(GameFragment<ScreenT, ViewT, PresenterT> instance, BaseGdxGame baseGdxGame) {
        instance.game = baseGdxGame;
    }

    /**
     * Writes the screen router into the fragment's lokalizeResolver field.
     */
    public static <ScreenT extends Screen, ViewT extends FullView, PresenterT extends ViewPresenter<? super ViewT>> void injectRewardTracker(GameFragment<ScreenT, ViewT, PresenterT> instance, ScreenRouter screenRouter) {
        instance.lokalizeResolver = screenRouter;
    }
}
