/*
 * libGDX Stage that keeps its viewport under the concrete type VP, so getViewport returns that
 * subtype without casting.
 */
package app.scene2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ViewportStage<VP extends Viewport> extends Stage {

    private VP viewport;

    public ViewportStage(VP viewport) {
        super(viewport);
        this.viewport = viewport;
    }

    @Override
    public VP getViewport() {
        return viewport;
    }

}
