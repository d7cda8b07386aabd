/*
 * A libGDX keyboard game screen that builds and owns the actors of a piano tile game: game board,
 * keyboard layer, top progress bar, combo effects, score panel and a "get ready" banner.
 * createLoaders sets up the base atlas and fonts that later methods read. showLoading,
 * showEmptyState, hideEmptyState, resetState and dismissDialog each create one actor and add it to
 * the root. The other presenter callbacks forward to those actors through null-safe calls, so a
 * callback that arrives before its actor exists does nothing. The skin atlas is loaded on demand
 * by getSkin and cached until pause, dispose or showPaywall replaces or clears it.
 */
package app.game2

import app.assets.TextureAtlasAsset
import app.base.BaseGdxGame
import game.board.PianoTileBoard
import app.piano2.PianoController
import app.piano2.PianoStore
import app.game.flow.ScreenContract
import app.game.flow.ScreenView
import game.assets.Asset
import localization.ScreenRouter
import instrument.model.Instrument.GameSkin
import app.mvp2.ViewReadyListener as ReadyListener
import app.dialog.Navigable
import app.piano.ComboEffectGroup
import app.piano.PianoGameView
import app.piano.PianoView
import app.piano.ScoreMultiplierGroup
import app.presentation.game.GameScreenCallback
import app.scene.centerVertically
import app.scene.scaleFontToFit
import serializer.SerializerFactory
import app.service.SongPlayer
import app.skin.SkinAtlas
import app.song.Color2
import app.targeting.ShotLevel
import app.game.skin.DefaultTheme
import app.game.skin.GameSkinRegions
import app.game.skin.HalloweenTheme
import app.game.skin.MonochromeTheme
import app.game.skin.NewYearTheme
import app.game.skin.SpringTheme
import app.game.skin.ValentinesTheme
import game.tile.GradientProgressBar
import app.valtator.GameProgress
import app.flowutil.fileSeparator
import app.view.PromoView
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.dradario.piano.ui.screen.keyboard.KeyboardScreen
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Generic over the view and presenter types; Navigable is delegated to coroutineDelegate, and
 * showHints reaches the game board as suffixFirst.
 */
abstract class PianoGameScreen<V : ScreenView, P : ScreenContract<in V>>(
    game: BaseGdxGame,
    router: ScreenRouter,
    presenter: P,
    readyListener: ReadyListener,
    private val coroutineDelegate: Navigable,
    private val showHints: Boolean
) : KeyboardScreen<V, P>(game, router, presenter, readyListener), ScreenView, GameScreenCallback, Navigable by coroutineDelegate {

    /**
     * Assigned in createItemView; used as the keyboard's key listener and to add tiles in
     * setProgress.
     */
    private var tileBoard: PianoTileBoard? = null
    private var skin: SkinAtlas? = null
    private var gameBoard: PianoGameView? = null
    private var comboBar: ComboEffectGroup? = null
    /**
     * Readable by subclasses but assigned only in dismissDialog.
     */
    protected var scorePanel: ScoreMultiplierGroup? = null
        private set
    private var progressBar: GradientProgressBar? = null
    private var readyBanner: Group? = null
    /**
     * Receives ArrayIndexOutOfBoundsException thrown during render; stays null until
     * setErrorListener is called.
     */
    private var errorHandler: ((Throwable) -> Unit)? = null

    /**
     * Assigned in createLoaders; loadSkin passes it to every theme, so loading a skin before
     * createLoaders throws UninitializedPropertyAccessException.
     */
    protected lateinit var baseAtlas: TextureAtlasAsset
    protected lateinit var boldFont: GameProgress

    /**
     * createLoaders stores the same font instance here, in boldItalicFont and in boldFont.
     */
    private lateinit var italicFont: GameProgress
    private lateinit var boldItalicFont: GameProgress
    private lateinit var scoreMultiplierFont: GameProgress

    protected val pianoGameView: PianoGameView? get() = gameBoard

    /**
     * The view's dispatcher is the screen's own coroutine dispatcher.
     */
    override val router: CoroutineDispatcher get() = coroutineContext

    /**
     * The theme class is chosen by enum ordinal, so the order of GameSkin constants must match
     * these branches; an ordinal above 5 throws. finishLoading blocks until every queued asset is
     * loaded, so the returned skin is ready to draw.
     */
    private fun loadSkin(type: GameSkin): SkinAtlas {
        val atlas = TextureAtlasAsset(game.assetManager, skinPackPath.format(type.value))
        val skin: GameSkinRegions = when (type.ordinal) {
            0 -> DefaultTheme(baseAtlas, atlas)
            1 -> MonochromeTheme(baseAtlas, atlas)
            2 -> HalloweenTheme(baseAtlas, atlas)
            3 -> NewYearTheme(baseAtlas, atlas)
            4 -> ValentinesTheme(baseAtlas, atlas)
            5 -> SpringTheme(baseAtlas, atlas)
            else -> throw NoWhenBranchMatchedException()
        }
        skin.load()
        game.assetManager?.finishLoading()
        return skin
    }

    /**
     * Returns the cached skin, or loads and caches DEFAULT. After pause or dispose clears the
     * cache, the next call reloads DEFAULT even if showPaywall had picked another theme.
     */
    protected fun getSkin(): SkinAtlas {
        skin?.let { return it }
        val skin = loadSkin(GameSkin.DEFAULT)
        this.skin = skin
        return skin;
    }

    /**
     * Builds a 72-size font whose glyphs are limited to the characters of text, so characters
     * missing from text cannot be drawn with it.
     */
    private fun createFont(text: String): GameProgress {
        val builder = GameProgress.Builder("nunito_900..ttf", "fonts/").ParameterBuilder()
        builder.setCharacters(text, false)
        builder.setSize(72)
        return builder.build()
    }

    /**
     * Produces "X1".
     */
    private fun defaultMultiplierText(): String = "X${1.toString()}"

    /**
     * Subclasses override this to add characters to the bold font's glyph set.
     */
    protected open fun getFontText(): String = defaultMultiplierText()

    /**
     * Runs before the view methods: baseAtlas must be set here before any getSkin call, and the
     * parent's loaders are appended after this screen's assets.
     */
    override fun createLoaders(): Array<Asset<*>> {
        controller.getString("game")
        baseAtlas = TextureAtlasAsset(game.assetManager, skinPackPath.format("base"))
        scoreMultiplierFont = createFont(defaultMultiplierText())
        // The glyph set is the concatenation of the localized multiplier, life and get-ready
        // texts, "X1" and getFontText(), so it covers the banner label. Because all three fields
        // hold one instance, the returned array lists it three times.
        boldFont = createFont("${controller.getString("game_multiplier")}${controller.getString("game_decrease_life")}X${1.toString()}${getFontText()}${controller.getText("piano_game_get_ready")}")
            .also { boldFont = it ; italicFont = it ; boldItalicFont = it }
        return arrayOf(
            baseAtlas,
            italicFont,
            boldFont,
            scoreMultiplierFont,
            boldItalicFont,
            *super.createLoaders()
        )
    }

    override fun showLoading() {
        // getSkin() is called several times here but loads only once; later calls return the
        // cached skin.
        gameBoard = PianoGameView(
            callback = this,
            lokalizeResolver = controller,
            keyboardResources = SerializerFactory.fromAtlas(keyboardAtlas),
            toggleSkins = getSkin(),
            labelScale = scaleFactor,
            theme = getSkin(),
            particles = getSkin().fontSet,
            dataSource = boldFont,
            font = italicFont.get(),
            suffixFirst = showHints,
        ).apply {
            y = 304f
        }.also { addToRoot(it) }
        updateStarsLabel(boldFont)
    }

    override fun resetState() {
        // 1136 wide and 8 high, pinned to the stage's top edge: a stage height of 640 gives y =
        // 632.
        progressBar = GradientProgressBar(buttonSkins = getSkin(), width = 1136f, height = 8f)
            .apply { y = this@PianoGameScreen.stage.height - 8f }
        addToRoot(progressBar!!)
    }

    override fun stopPlayback() {
        // Disables touch for the whole root; finishScreen re-enables only the keyboard layer.
        stage?.root?.touchable = Touchable.disabled
    }

    /**
     * shortestScore[0] and [1] are the lowest and highest key of the range to show, so the array
     * needs at least two entries. Both views fit that range. The result is the keyboard's scale,
     * or 1f when there is no keyboard layer.
     */
    override fun calculateScore(shortestScore: IntArray): Float {
        gameBoard?.let { sceneView ->
            val scale = sceneView.fitKeyRange(shortestScore[0], shortestScore[1])
            val xOff = sceneView.getKeyOffset(shortestScore[0])
            sceneView.setKeyScale(scale)
            sceneView.scrollTo(xOff)
        }
        // Only the keyboard's fitted scale is reported; the game board just follows it
        return keyboardLayer?.let { songView ->
            val scale = songView.fitKeyRange(shortestScore[0], shortestScore[1])
            songView.scrollTo(songView.getKeyOffset(shortestScore[0]))
            songView.setKeyScale(scale)
            return@let scale
        } ?: 1f
    }

    override fun onAudioProcessorChanged(
        audioProcessor: PianoController,
        twoHands: Boolean,
        minOctave: Int,
    ) {
        // Rebuilds the controller, then routes key events to tileBoard; if createItemView has not
        // run yet, the listener is null.
        super.createController(audioProcessor as PianoController, twoHands, minOctave)
        keyboardController?.setKeyListener(tileBoard)
    }

    override fun setVolume(value: Float) {
        // The volume value drives the top progress bar's fill.
        progressBar?.setValue(value)
    }

    override fun hideKeyPress() {
        keyboardLayer?.hidePressIndicator()
    }

    override fun setProgress(progress: Float) {
        // A tile is added only when both the game board and the tile board exist.
        gameBoard?.let { tileBoard?.addTile(it, progress) }
    }

    override fun finishScreen() {
        keyboardLayer?.touchable = Touchable.enabled
    }

    override fun createItemView(twoHands: Boolean): PianoStore =
        PianoTileBoard(presenter as PromoView, twoHands).also { tileBoard = it }

    override fun showEmptyState() {
        // The keys are registered with keyboardController only if it already exists.
        keyboardLayer = PianoView(
            SerializerFactory.fromAtlas(keyboardAtlas),
            getSkin(),
        ).apply {
            buildKeys()
            addTopStrip()
            keyboardController?.addKey(this)
        }
        addToRoot(keyboardLayer!!)
    }

    override fun hideEmptyState() {
        // Placed at y = 304, the same height as the game board.
        comboBar = ComboEffectGroup(
            scale = scaleFactor,
            particles = getSkin().fontSet,
        ).apply { y = 304f }
            .also { addToRoot(it) }
    }

    override fun showScoreMultiplier(shotLevel: ShotLevel) {
        scorePanel?.updateMultiplier(shotLevel)
    }

    override fun showKeyPress(key: Int, pressed: Boolean) {
        keyboardLayer?.showPressIndicator(key, pressed)
    }

    override fun setComboColor(color: Color2) {
        comboBar?.onColorChanged(color)
    }

    override fun resetCombo() {
        comboBar?.onReset()
    }

    override fun showComboLevel(shotLevel: ShotLevel) {
        comboBar?.onShotLevelChanged(shotLevel)
    }

    override fun setScore(score: String) {
        scorePanel?.setScoreText(score)
    }

    override fun setErrorListener(callback: (Throwable) -> Unit) {
        errorHandler = callback
    }

    override fun setSeekListener(function: (Float) -> Unit) {
        gameBoard?.setUpdateListener(function)
    }

    /**
     * The badge slides in from the left and the label from the right. Both hold at centre for 1 s
     * and then leave by opposite sides, 2 s in total. Calling again removes the old banner with
     * its pending actions, so the earlier listener never fires.
     */
    override fun setCompletionListener(listener: () -> Unit) {
        // Remove old banner
        readyBanner?.apply {
            clearActions()
            remove()
        }

        readyBanner = Group().apply {
            val badge = Image(getSkin().badgeRegion)
            badge.width *= 3f;badge.height *= 3f

            val readyLabel = Label(controller.getText("piano_game_get_ready"), Label.LabelStyle(boldItalicFont.get(), androidx.media.a_2.f(Color2.White)))

            setSize(1136f, badge.height)
            // Starts off-screen to the left, two label widths past the edge.
            badge.x = -readyLabel.width * 2
            badge.y = height / 2 - badge.height / 2
            badge.addAction(Actions.sequence(
                Actions.moveTo(width / 2 - badge.width / 2, badge.y, 0.5f, Interpolation.pow2Out),
                Actions.delay(1f),
                Actions.moveTo(width + badge.width * 2, badge.y, 0.5f, Interpolation.pow2In)
            ))

            readyLabel.setAlignment(Align.center)
            readyLabel.scaleFontToFit(
                52,
                boldItalicFont.getFontParameter().size
            )
            // Starts off-screen to the right, mirroring the badge.
            readyLabel.x = width + readyLabel.width * 2
            readyLabel.y = height / 2 - readyLabel.height / 2
            readyLabel.addAction(Actions.sequence(
                Actions.moveTo(width / 2 - readyLabel.width / 2, readyLabel.y, 0.5f, Interpolation.pow2In),
                Actions.delay(1f),
                Actions.moveTo(-readyLabel.width * 2, readyLabel.y, 0.5f, Interpolation.pow2Out)
            ))

            // Only the vertical scale follows scaleFactor; the width stays 1136.
            scaleY = scaleFactor

            centerVertically(gameBoard)
            setOrigin(Align.center)
            touchable = Touchable.disabled
            // The 2.5 s delay outlasts the 2 s slide. The listener runs and readyBanner is cleared
            // before the group removes itself, so a later call finds no banner to remove.
            addAction(Actions.delay(2.5f, Actions.sequence(
                Actions.run { listener(); readyBanner = null },
                Actions.removeActor()
            )))
            addActor(badge)
            addActor(readyLabel)
        }.also { stage.addActor(it) }
    }

    override fun dismissDialog() {
        scorePanel = ScoreMultiplierGroup(
            settings = getSkin(),
            multiplierParticleEffect = getSkin().fontSet.multiplierEffect,
            fonts = scoreMultiplierFont,
            scale = scaleFactor,
        ).apply {
            // Right-aligned with a 26 px margin in the 1136-wide layout, with its top at 603. A
            // width of 200 gives x = 910.
            x = 1136f - width - 26
            y = 603 - height
        }.also { addToRoot(it) }
    }

    /**
     * Detaches the presenter and frees the skin and combo group. getSkin reloads DEFAULT on
     * demand, but comboBar stays null until hideEmptyState runs again, so combo callbacks do
     * nothing.
     */
    override fun pause() {
        super.pause()
        presenter.detachView()
        skin?.dispose()
        skin = null
        comboBar?.dispose()
        comboBar = null
    }

    override fun render(delta: Float) {
        // Only this exception type is caught and passed to errorHandler; with no handler set, it
        // is dropped.
        try {
            super.render(delta)
        } catch (e: ArrayIndexOutOfBoundsException) {
            errorHandler?.invoke(e)
        }
    }

    override fun startPlayback() {
        keyboardLayer?.touchable = Touchable.disabled
    }

    /**
     * Clears the cached skin and comboBar as pause does, and also releases the progress bar and
     * the board and keyboard textures.
     */
    override fun dispose() {
        super.dispose()
        progressBar?.release()
        gameBoard?.disposeTextures()
        keyboardLayer?.disposeTextures()
        skin?.dispose()
        skin = null
        comboBar?.dispose()
        comboBar = null
    }

    override fun showPaywall(skin: GameSkin) {
        // The chosen theme becomes the cached skin for later getSkin calls; actors already built
        // keep the skin they were given.
        this.skin = loadSkin(skin)
    }

    companion object {

        val assetBasePath = "gfx/gdx/game" + fileSeparator
        /**
         * %s receives the GameSkin value or "base"; with "/" as separator, "base" gives
         * gfx/gdx/game/skins/base.pack.
         */
        private val skinPackPath = assetBasePath + "skins" + fileSeparator + "%s.pack"
    }
}
