/*
 * Builds and drives a scrollable 80-key piano keyboard reported as a fixed 1136 by 304 area.
 * buildKeys must run first: it adds the background bar, places every key along a KeyRow with
 * computeKeyX, stacks the active-state keys over the others with side shadows, and prepares tinted
 * drawables for the press indicator. Afterwards fitKeyRange and setKeyScale rescale the row,
 * getKeyOffset and scrollTo move it through animateTo, and showPressIndicator and
 * hidePressIndicator move one shared overlay image between keys. Textures created here belong to
 * the view and are released by disposeTextures.
 */
package app.piano;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

import app.billing6.KeyNote;
import app.graphics.OrientationHelper;
import app.resource.ResPair;
import app.scene.ActorUtils;
import app.skin.ToggleSkins;
import app.song.Color2;
import app.tiles.ProgressBar2;
import app.ui.keyboard.BaseKeyboard;
import app.ui.keyboard.KeyRow;
import app.ui.keyboard.KeyView;

public class PianoView extends BaseKeyboard {
    /**
     * Key textures by accidental plus the shadow region; read while keys are built and by
     * computeKeyX for the SHARP width.
     */
    private final KeyboardResources resources;
    /**
     * Supplies the indicator textures and tint colours and the top strip colour.
     */
    private final ToggleSkins session;
    protected Image bottomBar;
    /**
     * Indicator drawables tinted with the pressed colour, one per accidental; null until buildKeys
     * runs.
     */
    private ResPair<Drawable> highlightDrawables;
    /**
     * Owned by this view; disposeTextures releases it and sets the field back to null.
     */
    private Texture bottomTexture;
    /**
     * Single indicator image shared by all keys; showPressIndicator moves it onto whichever key it
     * is showing.
     */
    private Image pressedImage;
    private ResPair<Drawable> normalDrawables;
    private Texture topTexture;

    public PianoView(KeyboardResources resources, ToggleSkins session) {
        this.resources = resources;
        this.session = session;
    }

    /**
     * Moves keyRow to x clamped between viewport width minus content width and half of content
     * width minus viewport width; y is used as given. Running actions are cleared first so a new
     * move replaces an old one instead of queueing behind it. A positive duration animates, linear
     * when no interpolation is given, and then calls the listener's onEnd; otherwise the row
     * jumps. Every caller in this class passes duration 0.
     */
    private void animateTo(float x, float y, float duration, Interpolation interpolation, AnimationController.AnimationListener animationListener) {
        clearActions();
        float position = this.getViewportWidth();
        float clampedX = MathUtils.clamp(x, position - this.getContent().getWidth(), (this.getContent().getWidth() - position) / 2.0F);

        if (duration > 0.0F) {
            if (interpolation == null) {
                interpolation = Interpolation.linear;
            }

            keyRow.addAction(
                    Actions.sequence(
                            Actions.moveTo(clampedX, y, duration, interpolation),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    if (animationListener != null) {
                                        animationListener.onEnd(null);
                                    }

                                    // Returning true marks this action finished, so the listener
                                    // fires only once.
                                    return true;
                                }
                            }
                    )
            );
        } else {
            keyRow.setPosition(clampedX, y);
        }
    }

    /**
     * Black background behind the keys; its texture is kept in bottomTexture so disposeTextures
     * can free it.
     */
    protected Actor createBottomBar() {
        bottomTexture = OrientationHelper.createTexture(Color2.Black.instance);
        bottomBar = new Image(new TextureRegion(bottomTexture));
        bottomBar.setSize(1136.0F, 304.0F);

        bottomBar.setY(0.0F);
        return bottomBar;
    }

    /**
     * Returning null makes buildKeys add no extra actor.
     */
    protected Actor createExtraActor() {
        return null;
    }

    protected KeyRow createKeyRow() {
        return new KeyRow();
    }

    /**
     * Returns a key's x from its white-key index, with previousKeyX taken as one white key's
     * width: keyIndex widths plus keyIndex - 1 gaps. At scale 1 with width 50 and keyIndex 3: 150
     * + 2 * 3.5555556 = 157.11. A flagged key is then shifted left by half of the SHARP texture
     * width plus one gap.
     */
    protected float computeKeyX(float previousKeyX, int keyIndex, boolean isBlackKey) {
        // The gap is divided by the row's scaleX so it stays the same size on screen after
        // scaling; before keyRow exists, scale 1 is used.
        float spacing = 3.5555556F / (keyRow != null ? keyRow.getScaleX() : 1.0F);
        float currentKeyX = previousKeyX * (float) keyIndex + (float) (keyIndex - 1) * spacing;
        // Black keys are centred on the gap between the neighbouring white keys
        return isBlackKey
                ? currentKeyX - (resources.blackKeyTextures.get(KeyNote.Accidental.SHARP)
                        .getRegionWidth() + spacing) * 0.5F
                : currentKeyX;
    }

    /**
     * Every key is a BlackKey whatever its accidental; the pressed face comes from
     * blackKeyTextures and the unpressed face from whiteKeyTextures, both looked up by the note's
     * accidental.
     */
    protected KeyView createKey(KeyNote keyNote) {
        KeyNote.Accidental accidental = keyNote.getAccidental();
        TextureRegion unpressedKeyTexture = resources.whiteKeyTextures.get(accidental);
        TextureRegion pressedKeyTexture = resources.blackKeyTextures.get(accidental);
        return new BlackKey(
                keyNote,
                new TextureRegionDrawable(pressedKeyTexture),
                new TextureRegionDrawable(unpressedKeyTexture)
        );
    }

    protected KeyView placeKey(KeyNote keyNote, float prevKeyX, int keyIndex) {
        KeyView keyView = this.createKey(keyNote);
        // The key's own active state decides whether computeKeyX applies the half-width shift.
        keyView.setX(this.computeKeyX(prevKeyX, keyIndex, keyView.getKeyNoteActiveState()));
        return keyView;
    }

    /**
     * Scales the row so keys from index from through to, inclusive, fit, then re-lays out all
     * keys. Scale is 8.1 divided by the count of keys in that range whose active state is false,
     * clamped to 0.175..1: 20 such keys give 0.405, 5 give 1.0, 60 give 0.175. A count of zero
     * makes the float division infinite, which clamps to 1.
     */
    public float fitKeyRange(int from, int to) {
        int whiteKeyCount = 0;

        for (int index = from; index <= to; ++index) {
            if (!getKeys().get(index).getKeyNoteActiveState()) {
                whiteKeyCount++;
            }
        }

        float scale = MathUtils.clamp(8.1F / whiteKeyCount, 0.175F, 1.0F);
        // The scale must be set before re-layout, because computeKeyX reads keyRow's scaleX for
        // the gap.
        setKeyScale(scale);
        float whitePos = 0.0F;
        int whiteIndex = 0;

        for (KeyView keyView : getKeys()) {
            keyView.setX(computeKeyX(whitePos, whiteIndex, keyView.getKeyNoteActiveState()));
            if (!keyView.getKeyNoteActiveState()) {
                ++whiteIndex;
                // As in buildKeys, only keys with inactive state advance the index, so
                // active-state keys land between their neighbours.
                whitePos = keyView.getWidth();
            }
        }

        return scale;
    }

    public void addTopStrip() {
        // Strip colour comes from the session; the texture is kept so disposeTextures can free it.
        topTexture = OrientationHelper.createTexture(this.session.getPlayButton());
        Image topItem = new Image(new TextureRegionDrawable(new TextureRegion(topTexture)));
        topItem.setSize(1136.0f, 6.0f);
        // Puts the 6-unit strip flush with the top: 304 - 6 = 298.
        topItem.setY(getHeight() - 6.0f);
        addActor(topItem);
    }

    public float getKeyOffset(int keyIndex) {
        float keyXScaled;

        // Indices outside 0..79 leave the row where it is and return its current x.
        if (keyIndex < 0 || keyIndex >= 80) {
            keyXScaled = keyRow.getX();
        } else {
            // Negated so that moving the row to this offset brings the key to the left edge;
            // scaled by the content's scaleX because key x is in unscaled row coordinates.
            float keyX = -getKeys().get(keyIndex).getX();
            keyXScaled = getContent().getScaleX() * keyX;
            // The row jumps at once; animateTo clamps that move, but the value returned is the
            // unclamped offset.
            this.animateTo(keyXScaled, 0.0F, 0.0F, null, null);
        }

        return keyXScaled;
    }

    /**
     * Fixed height, reported whatever setHeight was given.
     */
    @Override
    public float getHeight() {
        return 304.0F;
    }

    public KeyView getKey(int index) {
        return getKeys().get(index);
    }

    /**
     * Fixed width, reported whatever setWidth was given, including in setKeyScale.
     */
    @Override
    public float getWidth() {
        return 1136.0F;
    }

    /**
     * Builds the whole keyboard: background, 80 keys from BaseKeyboard's note names, shadows and
     * indicator drawables. It must run before any method that reads keyRow, getKeys or the
     * drawables.
     */
    public void buildKeys() {
        setViewportWidth(1136.0F);
        // Added before the row so it is drawn beneath the keys.
        Actor bottomBar = createBottomBar();
        if (bottomBar != null) {
            this.addActor(bottomBar);
        }

        Actor extraActor = createExtraActor();
        if (extraActor != null) {
            this.addActor(extraActor);
        }

        ArrayList<KeyNote> keyNotes = new ArrayList<>(80);
        for (int i = 0; i < 80; i++) {
            String noteName = BaseKeyboard.getNoteNames()[i];
            keyNotes.add(new KeyNote(noteName));
        }

        KeyRow row = this.createKeyRow();
        ArrayList<KeyView> keyViews = new ArrayList<>(keyNotes.size());
        float rowWidth = 0.0F;
        float prevKeyX = 0.0F;

        int keyCount = 0;
        for (int i = 0; i < keyNotes.size(); i++) {
            KeyNote keyNote = keyNotes.get(i);
            boolean isBlackKey = keyNote.isSharp();
            // keyCount is the number of non-sharp keys placed so far, so each key is positioned
            // after that many of them.
            KeyView keyView = this.placeKey(keyNote, prevKeyX, keyCount);

            // Only non-sharp keys advance the index, widen the row and are added now; prevKeyX
            // becomes this key's width, which computeKeyX multiplies by the index. The row height
            // ends as the last such key's height.
            if (!isBlackKey) {
                ++keyCount;
                prevKeyX = keyView.getWidth();
                rowWidth += prevKeyX;
                row.setHeight(keyView.getHeight());
                row.addActor(keyView);
            }

            // Pointer ids start at 1, one more than the key's index.
            keyView.setPointerId(i + 1);
            keyViews.add(keyView);
        }

        row.setWidth(rowWidth);
        // The base width is the unscaled width that setKeyScale multiplies.
        row.setBaseWidth(rowWidth);
        row.getHeight();
        this.setKeys(keyViews);
        TextureRegion shadowRegion = resources.shadowRegion;
        TextureRegion flippedShadow = new TextureRegion(shadowRegion);
        flippedShadow.flip(true, false);

        // Black keys are added after the white keys so they are drawn on top
        for (int i = 0; i < keyViews.size(); i++) {
            KeyView keyView = keyViews.get(i);
            // Keys with active state set are added after the others so they draw on top. Outside
            // PianoGameView each gives a flipped shadow to the key before it and a normal shadow
            // to the key after it.
            if (keyView.getKeyNoteActiveState()) {
                row.addActor(keyView);
                if (!(this instanceof PianoGameView)) {
                    Image rightShadow = new Image(flippedShadow);
                    Image leftShadow = new Image(shadowRegion);

                    ((KeyView) keyViews.get(i - 1)).setShadow(rightShadow, true);
                    ((KeyView) keyViews.get(i + 1)).setShadow(leftShadow, false);
                }
            }
        }

        // keyRow is assigned only now, so computeKeyX used scale 1 while keys were placed.
        keyRow = row;
        this.addActor(row);
        this.setHeight(keyRow.getHeight());
        this.setViewportWidth(1136.0F);

        ResPair.Companion factory = ResPair.Companion;

        // Normal drawables: the session's texture for each accidental, tinted with that
        // accidental's title-label colour.
        normalDrawables = factory.create(accidental -> {
            boolean isPressedState = false;
            Color2 colorToTint = isPressedState
                    ? session.getPauseButton()
                    : session.getTitleLabel().get(accidental);

            return new TextureRegionDrawable(session.getProgressBar().get(accidental))
                    .tint(androidx.media.a_2.f(colorToTint));
        });

        // Highlight drawables use the same textures but the single pause-button colour for every
        // accidental.
        highlightDrawables = factory.create(accidental -> {
            boolean isPressedState = true;
            Color2 colorToTint = isPressedState
                    ? session.getPauseButton()
                    : session.getTitleLabel().get(accidental);

            return new TextureRegionDrawable(session.getProgressBar().get(accidental))
                    .tint(androidx.media.a_2.f(colorToTint));
        });

        // Starts with the FLAT normal drawable; showPressIndicator replaces it before the image is
        // shown.
        Drawable defaultDrawable = normalDrawables.get(KeyNote.Accidental.FLAT);
        pressedImage = new Image(defaultDrawable);
    }

    @Override
    public void clearActions() {
        // Animations run on keyRow rather than on this view, so its actions are cleared as well;
        // keyRow must already exist.
        keyRow.clearActions();
        super.clearActions();
    }

    public void disposeTextures() {
        // Setting the field to null after dispose makes a second call skip the dispose.
        if (bottomTexture != null) {
            bottomTexture.dispose();
            bottomTexture = null;
        }

        if (topTexture != null) {
            topTexture.dispose();
            topTexture = null;
        }
    }

    @Override
    public void draw(Batch batch, float pushType) {
        super.draw(batch, pushType);
    }

    public void hidePressIndicator() {
        // Fades out over 0.2 s, then removes the image from its key; a later showPressIndicator
        // cancels this sequence.
        pressedImage.addAction(Actions.sequence(Actions.fadeOut(0.2F, Interpolation.pow2In), Actions.removeActor()));
    }

    public void scrollTo(float progressBar) {
        // Negative infinity means no target and leaves the row untouched; any other value jumps
        // the row there, keeping the content's y.
        if (progressBar != Float.NEGATIVE_INFINITY) {
            this.animateTo(progressBar, this.getContent().getY(), 0.0F, null, null);
        }
    }

    /**
     * Applies a horizontal scale to keyRow, sized from its base width, and does nothing when the
     * scale is unchanged. The new x keeps the right edge in place: oldX + oldWidth - newWidth,
     * clamped to 1136 - newWidth..0. Example: base 4000, x -1000, scale 1 to 0.5 gives -1000 +
     * 4000 - 2000 = 1000, clamped to 0.
     */
    public void setKeyScale(float scale) {
        KeyRow scrollContainer = this.keyRow;
        float prevScrollX = scrollContainer.getScaleX();
        float prevWidth = scrollContainer.getWidth();
        if (prevScrollX != scale) {
            float keyWidth = scrollContainer.getBaseWidth();
            float width = keyWidth * scale;
            scrollContainer.setScaleX(scale);
            scrollContainer.setWidth(width);
            this.setWidth(width);
            this.animateTo(
                    MathUtils.clamp(scrollContainer.getX() + prevWidth - width, 1136.0F - width, 0.0F),
                    scrollContainer.getY(),
                    0.0F,
                    null,
                    null
            );
        }
    }

    /**
     * Shows the shared indicator over key keyIndex, sized to match it, highlighted when isTrue and
     * normal otherwise, using the drawable for the key's accidental.
     */
    public void showPressIndicator(int keyIndex, boolean isTrue) {
        KeyView keyView = getKeys().get(keyIndex);
        ActorUtils.Companion.matchSize(pressedImage, keyView);
        Drawable pressedKeyDrawable = isTrue
                ? highlightDrawables.get(keyView.getKeyNote().getAccidental())
                : normalDrawables.get(keyView.getKeyNote().getAccidental());

        pressedImage.setDrawable(pressedKeyDrawable);
        // Cancels any pending fade-out and removal from hidePressIndicator before fading in again.
        pressedImage.clearActions();
        pressedImage.addAction(
                Actions.sequence(
                        Actions.alpha(0.0F),
                        Actions.fadeIn(0.2F, Interpolation.pow2In)
                )
        );

        // scene2d's addActor detaches the image from its previous key first, so only one key shows
        // it at a time.
        keyView.addActor(pressedImage);
    }

    /**
     * Texture set filled in by the caller: whiteKeyTextures give unpressed faces, blackKeyTextures
     * pressed faces and the SHARP width for offsets, shadowRegion the key shadows.
     */
    public static class KeyboardResources {
        public ProgressBar2 whiteKeyTextures;
        public ProgressBar2 blackKeyTextures;
        public TextureRegion shadowRegion;
    }
}
