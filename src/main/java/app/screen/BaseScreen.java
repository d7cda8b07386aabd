/*
 * Base libGDX screen holding the game, the viewport, an input multiplexer and an optional
 * ViewportStage, which subclasses create. render clears the color buffer and, if a stage exists,
 * advances and draws it. resize updates the stage viewport with its camera centered. show needs
 * the stage to exist already: it lets the subclass set the stage up, installs the multiplexer as
 * the global input processor and makes the stage root touchable, the state BackKeyListener checks.
 * dispose releases the stage if there is one.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.base.BaseGdxGame;
import app.scene2.ViewportStage;

public abstract class BaseScreen<G extends BaseGdxGame, VP extends Viewport> implements Screen {
    protected VP viewport;
    protected  G game;
    /**
     * Starts true; StageScreen clears it after creating the stage so the stage is built only once.
     */
    protected boolean needsStage;

    protected InputMultiplexer inputMultiplexer;

    protected ViewportStage stage;

    public BaseScreen(final G game, final VP viewport) {
        this.viewport = viewport;
        this.game = game;
        this.needsStage = true;
        this.inputMultiplexer = new InputMultiplexer();
    }

    @Override
    public void dispose() {
        if(stage != null) {
            stage.dispose();
        }
    }

    public G getGame() {
        return game;
    }

    @Override
    public void render(final float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (null != stage) {
            stage.act(delta);
            stage.draw();
        }
    }

    @Override
    public void resize(final int width, final int height) {
        if(stage != null) {
            stage.getViewport().update(width, height, true);
        }
    }

    @Override
    public void show() {
       // stage must be non-null here, since the touchable call below dereferences it.
       setupStage(stage);
       Gdx.input.setInputProcessor(inputMultiplexer);
       stage.getRoot().setTouchable(Touchable.enabled);
    }

    @Override
    public void hide() {
    }

    protected abstract void setupStage(Stage stage);
}
