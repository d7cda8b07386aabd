/*
 * Key listener that resume adds to a screen's stage. While the stage root is touchable, Back,
 * Delete and Menu only null-check the screen. Every key returns false, so the event counts as
 * unhandled and other listeners still see it.
 */
package app.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.Objects;

class BackKeyListener extends InputListener {
    final BaseScreen screen;

    BackKeyListener(final BaseScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean keyDown(InputEvent event, int keycode) {
        if (screen.stage.getRoot().isTouchable()) {
            // Back, delete and menu keys trigger no action here
            if ((Input.Keys.BACK == keycode) || (Input.Keys.DEL == keycode)) {
                Objects.requireNonNull(screen);
            } else if (Input.Keys.MENU == keycode) {
                Objects.requireNonNull(screen);
            }
        }

        return false;
    }
}
