/*
 * Turns piano key touches into MIDI-range velocities from 0 to 127 and forwards each note change
 * to the PianoController as a pitch and velocity pair.
 */
package game.board;

import com.badlogic.gdx.math.MathUtils;

import java.util.HashMap;

import app.piano2.PianoController;
import app.ui.keyboard.KeyView;
import app.ui.touch.TouchInputListener;

public class GameTouchInputListener extends TouchInputListener {
    private final PianoController pianoController;
    private Integer fixedValue;

    public GameTouchInputListener(PianoController pianoController, boolean isSustainEnabled) {
        super(pianoController, isSustainEnabled, 20, new HashMap<>());
        this.pianoController = pianoController;
    }

    @Override
    protected int velocityFor(float x, float y, KeyView key) {
        // When a fixed velocity is set through setFixedValue, it replaces the position-based
        // value; setting it to null turns that off again.
        if (fixedValue != null) {
            return fixedValue;
        }

        y -= key.getY();
        // After y is made relative to the key, touches within the top 50 units get the full 127.
        if (y < 50) {
            return 127;
        }

        float height = key.getHeight();
        // Velocity drops as the touch moves down the key and never goes below 50. With height 250
        // and y 150, (100 / 200) * 127 gives 63.
        return (MathUtils.clamp(Math.max(50, (int) ((height - y) / (height - 50) * 127)), 0, 127));

    }

    @Override
    protected void onNoteChanged(int pitch, int velocity) {
        pianoController.setRange(pitch, velocity);
    }

    public void setFixedValue(Integer velocity) {
        this.fixedValue = velocity;
    }
}
