/*
 * Base libGDX application listener that sets up shared state and then forwards every lifecycle
 * callback to one ScreenDelegate. create turns on debug logging when the ad config is enabled,
 * builds the AssetManager used for textures, records a start in SetsTracker, and calls init last
 * so subclasses find all of this ready. render caps the frame delta before passing it on, and
 * resume both resumes and re-shows the delegate.
 */
package app.base;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

import app.screen.ScreenDelegate;
import app.settings2.AdConfig;
import app.settings2.PrefsStore;
import app.settings2.SetsTracker;

public abstract class BaseGdxGame implements ApplicationListener {
    public final ScreenDelegate events;

    public final AdConfig config;

    public AssetManager assetManager;
    protected SetsTracker currentScreen;

    public BaseGdxGame(AdConfig config, float desiredW, float desiredH) {
        this.config = config;
        this.events = new ScreenDelegate();
    }

    public abstract String getName();

    /**
     * Called at the end of {@link #create()}; subclasses initialize the game here.
     */
    protected void init() {
    }

    @Override
    public void create() {

        if (config.isEnabled()) {
            Gdx.app.setLogLevel(Application.LOG_DEBUG);
        }

        // The manager is also kept in a field so dispose can release it; the field stays null
        // until create runs, which is why dispose checks for null.
        Texture.setAssetManager(assetManager = new AssetManager());

        // Each create call builds a new SetsTracker over the shared PrefsStore; the start count
        // and version code are written before flush.
        currentScreen = new SetsTracker(PrefsStore.getInstance());
        currentScreen.incrementStartCount();

        currentScreen.setVersionCode(0);
        currentScreen.flush();

        init();
    }

    @Override
    public void dispose() {

        events.dispose();

        if (assetManager != null) {
            assetManager.dispose();
        }
    }

    @Override
    public void pause() {
        events.pause();
    }

    @Override
    public void render() {
        // The delta is capped at about 1/30 s, so after a 0.2 s stall the delegate still receives
        // 0.0333 s and one step never covers the whole gap.
        events.render(Math.min(Gdx.graphics.getDeltaTime(), .033333335f));
    }

    @Override
    public void resize(int width, int height) {
        events.resize(width, height);
    }

    @Override
    public void resume() {
        events.resume();
        events.show();
    }

    @Override
    public String toString() {
        return getName();
    }
}
