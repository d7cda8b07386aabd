/*
 * Merges the KeyboardPresenter, DialogModel, TileSequencer.Listener and PromoView contracts into
 * one interface typed by a ScreenView subtype.
 */
package app.game.flow;

import ads.callback.TileSequencer;
import app.dialog.DialogModel;
import app.view.PromoView;
import audio3.KeyboardPresenter;

public interface ScreenContract<V extends ScreenView> extends KeyboardPresenter<V>, DialogModel,
        TileSequencer.Listener,
        PromoView {
}
