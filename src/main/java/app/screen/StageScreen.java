/*
 * Screen that builds its stage and asset loaders once, on the first resume, and manages asset
 * loading across pause and resume. resume registers a BackKeyListener and the stage with the
 * multiplexer. If assets aren't marked loaded, it calls load on every asset, blocks on the game's
 * asset manager until all finish, then calls unload on each. pause clears the stage and the
 * multiplexer, and if assets were loaded it resets the flag and calls reload on each. The next
 * resume then loads again.
 */
package app.screen;

import com.badlogic.gdx.utils.viewport.Viewport;

import app.base.BaseGdxGame;
import app.scene2.ViewportStage;
import game.assets.Asset;

public abstract class StageScreen<G extends BaseGdxGame, VP extends Viewport> extends BaseScreen<G, VP>{
    protected Asset<?>[] assetLoaders;
    protected boolean assetsLoaded;

    public StageScreen(G game, VP viewport) {
        super(game, viewport);
    }

    @Override
    public void pause() {
        if(stage != null) {
            stage.clear();
        }
        // Removes the stage processor added in resume, so repeated resumes don't register it
        // twice.
        inputMultiplexer.clear();

        if(assetsLoaded) {
            final Asset<?>[] loadedAssets = assetLoaders;
            // The flag is reset before reload so the next resume runs the load sequence again.
            assetsLoaded = false;
            for(final Asset<?> aLoader : loadedAssets) {
                aLoader.reload();
            }
        }
    }

    @Override
    public void resume() {
        if(needsStage) {
            // Cleared so later resumes keep this stage and its loaders.
            needsStage = false;

            final ViewportStage viewportStage = new ViewportStage<>(viewport);
            stage = viewportStage;
            assetLoaders = createLoaders();
        }

        stage.addListener(new BackKeyListener(this));
        inputMultiplexer.addProcessor(stage);

        if(!assetsLoaded) {
            final Asset<?>[] screenAssets = assetLoaders;

            // All assets are queued before the single blocking finishLoading call.
            for(final Asset<?> anAsset : screenAssets) {
                anAsset.load();
            }

            game.assetManager.finishLoading();
            for(final Asset<?> uAsset : screenAssets) {
                uAsset.unload();
            }

            assetsLoaded = true;
        }
    }

    protected abstract Asset[] createLoaders();
}
