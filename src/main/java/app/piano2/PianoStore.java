/*
 * Fixes GamePlayer's type parameters to ExitDialogConfig and PlayerCallback.
 */
package app.piano2;

import app.exit.config.ExitDialogConfig;
import app.service.GamePlayer;

public interface PianoStore extends GamePlayer<ExitDialogConfig, GamePlayer.PlayerCallback> {
}
