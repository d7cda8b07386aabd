/*
 * Key actor that sits 94 units higher while its note's active state is set, and shows its attached
 * side shadows only while pressed.
 */
package app.piano;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import app.billing6.KeyNote;
import app.ui.keyboard.KeyView;

public class BlackKey extends KeyView {

    public BlackKey(KeyNote keyNote, Drawable pressedDrawable, Drawable unpressedDrawable) {
        super(keyNote, pressedDrawable, unpressedDrawable);
        this.setY(this.getLiftOffset());
    }

    @Override
    protected void updateState(KeyView.KeyState state) {
        super.updateState(state);
        // Y is recomputed on every state change so the lift follows the note's current active
        // state.
        this.setY(this.getLiftOffset());
        boolean pressed = this.isPressed();
        if (this.getDefaultShadow() != null) {
            this.getDefaultShadow().setVisible(pressed);
        }

        if (this.getPressedShadow() != null) {
            this.getPressedShadow().setVisible(pressed);
        }

    }

    public float getLiftOffset() {
        return this.getKeyNoteActiveState() ? 94.0F : 0.0F;
    }

    @Override
    public void setShadow(Image image, boolean right) {
        super.setShadow(image, right);
        if (right) {
            // The right shadow ends 16/9 units past the key's right edge and the left one starts
            // 16/9 units before its left edge, both at the lifted height.
            image.setPosition(this.getWidth() - image.getWidth() + 16.0F / 9.0F, 94.0F);
        } else {
            image.setPosition(-(16.0F / 9.0F), 94.0F);
        }

        image.setVisible(false);
    }
}
