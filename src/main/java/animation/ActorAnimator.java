/*
 * Runs a one-shot exit effect on a batch of scene2d actors. Each actor is reset, set to 0.8 alpha,
 * scaled up while fading out, shrunk to zero over 0.16s, and then removed from its parent.
 */
package animation;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public final class ActorAnimator {
    private static final float[] scales = {1.6F, 2.2F};
    private static final float[] fadeAlphas = {0.6F, 0.5F};

    /**
     * Actor index i reads its scale and fade duration from the two-entry static tables, so at most
     * two actors may be passed. For actor 0, the parallel step lasts 0.6s: it grows to 1.6 over
     * 0.16s and fades over 0.6s.
     */
    public static final void playExitAnimation(Group group, Actor[] actors) {
        int length = actors.length;
        for (int i = 0; i < length; i++) {
            Actor actor = actors[i];
            actor.setScale(1.0f, 1.0f);
            actor.clearActions();
            actor.setOrigin(actor.getWidth() * 0.5f, actor.getHeight() * 0.25f);
            AlphaAction alpha = Actions.alpha(0.8f);
            float[] a = scales;
            actor.addAction(Actions.sequence(alpha,
                    Actions.parallel(Actions.scaleTo(a[i], a[i], 0.16f, Interpolation.pow2In), Actions.fadeOut(fadeAlphas[i])),
                    Actions.scaleTo(0.0f, 0.0f, 0.16f), Actions.removeActor()));
            group.addActor(actor);
            actor.toBack();
        }
    }
}
