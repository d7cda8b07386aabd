/*
 * Draws the playing board of a piano game: a target line, keys, tile styles, hit flashes and
 * pop-up feedback text, and it forwards score, combo and key-press events to a GameScreenCallback.
 * The init blocks create the coroutine job, build the circle textures and then call the inherited
 * buildKeys. The target line image is assigned only in createKeyRow, so that must run before
 * judgeTouchPosition, judgeLineHit, getTargetLineY, updateTargetLine or disposeTextures.
 * Multiplier changes go through onMultiplierChanged into showFeedback and updateTargetLine.
 * disposeTextures frees every texture this class generates and cancels the job.
 */
package app.piano

import app.common.JobScope
import app.di.services.MainThreadDispatcher
import app.flowutil.orZero
import app.billing6.KeyNote
import app.presentation.game.GameScreenCallback
import app.result.Outcome
import app.resource.ResPair
import app.scene.ActorUtils
import app.skin.SkinAtlas
import app.skin.ToggleSkins
import app.song.Color2
import app.targeting.ShotLevel
import app.targeting.SubTileResult
import app.targeting.TargetEvent
import app.tiles.TileDrawables
import app.valtator.GameProgress
import app.ui.keyboard.KeyRow
import app.ui.keyboard.KeyView
import app.particles.PooledEffectReleaser
import app.effects.PianoParticles
import app.graphics.OrientationHelper
import app.ui3.addActors
import app.ui3.ColorTextures
import animation.ActorAnimator
import animation3.scaleTo
import animation3.scaleToDefault
import effect.UiState
import tile.PointsActor
import actor.TileActor
import ui.particles.ParticleEffectActor
import actor.LongTileActor
import actor.PlainTileActor
import actor.PointsTileActor
import actor.ShortTileActor
import localization.ScreenRouter
import game.tile.PianoBoard
import game.tile.PianoTile
import androidx.media.a_2
import kotlinx.coroutines.CoroutineScope
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.badlogic.gdx.utils.Align
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

class PianoGameView(
  private val callback: GameScreenCallback,
  private val lokalizeResolver: ScreenRouter,
  keyboardResources: PianoView.KeyboardResources,
  toggleSkins: ToggleSkins,
  private val labelScale: Float,
  internal val theme: SkinAtlas,
  particles: PianoParticles,
  private val dataSource: GameProgress,
  private val font: BitmapFont,
  private val suffixFirst: Boolean,
) : PianoView(keyboardResources, toggleSkins), PianoBoard, CoroutineScope {

  /**
   * The job is created in the first init block and cancelled in disposeTextures. The
   * CoroutineScope implementation hands out this scope's context, so launches from this view run
   * on the main-thread dispatcher.
   */
  private val scope = JobScope(MainThreadDispatcher)
  override val coroutineContext: CoroutineContext get() = scope.coroutineContext

  /**
   * Assigned together with targetLine in createKeyRow and disposed in disposeTextures. Reading any
   * of these three lateinit fields before createKeyRow throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var targetLineTexture: Texture
  private lateinit var targetLine: Image
  private lateinit var targetLineWhite: Image

  /**
   * Holds the feedback pop-up that is on screen now. showFeedback removes the old group before it
   * adds a new one, and the group's last action sets this back to null, so at most one pop-up
   * shows at a time.
   */
  private var feedbackGroup: Group? = null

  /**
   * act calls this once per frame, before children and actions advance.
   */
  private var updateListener: ((delta: Float) -> Unit)? = null

  private val tileDrawables = TileDrawables(theme.progressBar)

  private val longTile = TextureRegionDrawable(theme.longTileRegion)
  private val longTileContainer: Drawable = TextureRegionDrawable(theme.longTileContainerRegion)
  private val longTileContainerArrows = TextureRegionDrawable(theme.longTileContainerArrowsRegion)
  private val longTileBlurryBack = TextureRegionDrawable(theme.longTileBlurryBackRegion)
  private val longTileEdges = TextureRegionDrawable(theme.longTileEdgesRegion)
  private val longTileGlow = TextureRegionDrawable(theme.longTileGlowRegion)
  private val longTileRotationSmall = TextureRegionDrawable(theme.longTileRotationSmallRegion)
  private val longTileRotationLarge = TextureRegionDrawable(theme.longTileRotationLargeRegion)

  private val endTileDrawable = TextureRegionDrawable(theme.pointsBackground)

  override fun getEndTileDrawable(): Drawable = endTileDrawable
  override fun getDataSource(): GameProgress = dataSource

  /**
   * This is null when the theme has no overlay region. showFeedback then sizes and centres the
   * pop-up by the label alone.
   */
  private val targetImage by lazy {
    theme.overlayRegion?.let { Image(it) }
  }

  private val multiplierLabel by lazy {
    createLabel()
  }

  private val feedbackLabel by lazy {
    createLabel(whiteColor)
  }

  /**
   * These are localization keys, not display text. showRandomLifeLoss resolves one of the four,
   * chosen uniformly.
   */
  private val decreaseLifeTexts by lazy {
    arrayOf(
      "piano_game_decrease_life_oops",
      "piano_game_decrease_life_oh",
      "piano_game_decrease_life_ouch",
      "piano_game_decrease_life_nooo"
    )
  }
  private val random by lazy { Random }

  /**
   * There is one pool per accidental, with initial capacity 0 and at most 20 free effects kept.
   * The matching releasers give finished effects back to these pools.
   */
  private val explosionPools: ResPair<ParticleEffectPool> =
    particles.explosionEffectProvider.mapTo {
      ParticleEffectPool(it, 0, 20)
    }

  private val explosionEffects = explosionPools.mapTo {
    PooledEffectReleaser(it)
  }

  /**
   * This stays null when the particles have no flight effect provider. Idle tiles then get no
   * destroy animation.
   */
  private val circleExplosionPools: ResPair<ParticleEffectPool>? =
    particles.getFlightEffectProvider()?.mapTo {
      ParticleEffectPool(it, 0, 20)
    }

  private val circleExplosionEffects = circleExplosionPools?.mapTo {
    PooledEffectReleaser(it)
  }

  private val passingEffectPool = ParticleEffectPool(particles.longTilePressEffect, 0, 20)
  private val passingEffect: ParticleEffectActor.ReleaseHandler = PooledEffectReleaser(passingEffectPool)

  /**
   * The white-key region widths per accidental. placeKey uses them as the width of each key image.
   */
  private val regionWidths by lazy {
    keyboardResources.whiteKeyTextures.mapTo { it.regionWidth.toFloat() }
  }

  init {
    scope.createJob()
  }

  private lateinit var regularTileExplosionCircleTextures: ResPair<Texture>

  private lateinit var regularTileExplosionCircleDrawables: TileDrawables

  /**
   * The circle textures and drawables are built before buildKeys runs. Disabling touch stops this
   * group and its children from receiving touch events.
   */
  init {
    regularTileExplosionCircleTextures = ResPair.create { createCircleTexture(it) }
    regularTileExplosionCircleDrawables = TileDrawables(
      regularTileExplosionCircleTextures.mapTo { TextureRegion(it) }
    )
    buildKeys()
    touchable = Touchable.disabled
  }

  /**
   * Only the Y font scale is set to labelScale here, and the label is then sized to its preferred
   * size. showFeedback later overrides both axes.
   */
  private fun createLabel(color: Color? = null): Label {
    return ActorUtils.createLabel(Label.LabelStyle(font, color)).apply {
      setFontScaleY(labelScale)
      ActorUtils.sizeToPrefSize(this)
    }
  }

  /**
   * The label font is scaled by strength on X and by labelScale times strength on Y. For example,
   * strength 0.6 with labelScale 2 gives 0.6 by 1.2. The overlay is sized from the scaled label by
   * highScale and defaultScale.
   */
  private fun showFeedback(label: Label, color: Color, strength: Float) {
    targetImage?.color = color

    label.setFontScale(strength, labelScale * strength)
    ActorUtils.sizeToPrefSize(label)

    // Clearing actions before removal keeps the old group's final run action from later nulling
    // the reference to the new group.
    feedbackGroup?.apply {
      clearActions()
      remove()
    }

    targetImage?.apply {
      width = theme.highScale * label.width
      height = theme.defaultScale * label.height
    }
    val actor: Actor = targetImage ?: label

    // The group is centred in a 1136-wide area and in LINE_HEIGHT vertically. Its origin is at the
    // bottom centre, so the scale pop grows upward from the base.
    val group = Group().apply {
      setSize(actor.width, actor.height)
      y = (LINE_HEIGHT - height) / 2
      x = ActorUtils.halfDifference(1136.0f, width)
      setOrigin(actor.width / 2, 0f)
      ActorUtils.alignToCenter(label, this)
      addActors(targetImage, label)
    }
    feedbackGroup = group

    // The group snaps to 0.2 scale and grows to full size in 0.1 s. It then holds for 0.3 s, fades
    // out over 0.5 s, and is removed about 0.9 s after it appears.
    group.addAction(
      Actions.sequence(
        scaleTo(0.2f, 0.0f),
        scaleTo(1.0f, 0.1f),
        Actions.delay(0.3f),
        Actions.fadeOut(0.5f, Interpolation.pow2In),
        Actions.removeActor(),
        Actions.run { feedbackGroup = null }
      )
    )
    addActor(group)
  }

  private fun updateTargetLine(level: ShotLevel) {
    callback.setComboColor(theme.toggleStyle.get(level))
    targetLine.color = a_2.f(theme.checkStyle.get(level))
  }

  /**
   * Builds a 1136 by 4 target line at the height of the tallest tile. Over it sits a white copy of
   * the same size whose scaleY starts at 0, so it stays invisible until showTargetLineFlash. Its
   * centre origin makes the flash grow up and down evenly.
   */
  override fun createKeyRow(): KeyRow {
    val keyRow = KeyRow()
    val texture = OrientationHelper.createLineTexture()
    val image = Image(TextureRegionDrawable(TextureRegion(texture))).apply {
      setSize(1136f, 4f)
      y = getMaxTileHeight()
    }
    targetLine = image
    targetLineTexture = texture
    addActor(image)

    val whiteTexture = ColorTextures.create(
      1136,
      targetLine.height.toInt(),
      a_2.f(Color2.White),
      Texture.TextureFilter.Linear
    )
    targetLineWhite = Image(whiteTexture).apply {
      setPosition(targetLine.x, targetLine.y)
      setOrigin(Align.center)
      scaleY = 0f
    }
    addActor(targetLineWhite)
    return keyRow
  }

  override fun addActorsTo(group: Group, actors: Array<Actor>) {
    ActorAnimator.playExitAnimation(group, actors)
  }

  /**
   * The frame copies this view's current scaleY and is null when the theme has no frame region.
   */
  override fun createExtraActor(): Actor? {
    return theme.frameRegion?.let {
      Image(it).apply {
        scaleY = this@PianoGameView.scaleY
      }
    }
  }

  fun showRandomLifeLoss() {
    val text = lokalizeResolver.resolve(decreaseLifeTexts[random.nextInt(decreaseLifeTexts.size)])
    feedbackLabel.setText(text)
    ActorUtils.sizeToPrefSize(feedbackLabel)
    showFeedback(
      label = feedbackLabel,
      color = a_2.f(theme.menuButton),
      strength = 1f
    )
  }

  /**
   * The pop-up shows only when the level did not increase and is not the default. The line
   * recolour and the combo level update run on every change, increases included.
   */
  override fun onMultiplierChanged(currentMultiplier: ShotLevel, increased: Boolean) {
    callback.showScoreMultiplier(currentMultiplier)
    if (!increased && !currentMultiplier.isDefault) {
      val multiplierName = lokalizeResolver.resolve(
        when (currentMultiplier) {
          ShotLevel.DEFAULT -> ""
          ShotLevel.SECOND -> "piano_game_multiplier_good"
          ShotLevel.THIRD -> "piano_game_multiplier_great"
          ShotLevel.FOURTH -> "piano_game_multiplier_excellent"
          ShotLevel.FIFTH -> "piano_game_multiplier_perfect"
        }
      )
      showFeedback(
        label = multiplierLabel.apply {
          // With suffixFirst the name comes before the multiplier. For example, a valueOf of 3
          // gives "name X3" instead of "X3 name".
          setText(
            if (suffixFirst) {
              multiplierName + " X" + currentMultiplier.valueOf
            } else {
              "X" + currentMultiplier.valueOf + " " + multiplierName
            }
          )
          ActorUtils.sizeToPrefSize(this)
          setColor(a_2.f(theme.sliderStyle.get(currentMultiplier)))
        },
        color = a_2.f(theme.buttonStyle.get(currentMultiplier)),
        strength = when (currentMultiplier) {
          ShotLevel.DEFAULT -> 0f
          ShotLevel.SECOND -> 0.6f
          ShotLevel.THIRD -> 0.7f
          ShotLevel.FOURTH -> 0.8f
          ShotLevel.FIFTH -> 1f
        }
      )
    }

    updateTargetLine(currentMultiplier)
    callback.showComboLevel(currentMultiplier)
  }

  /**
   * The tallest progressBar region height times labelScale. For example, a tallest region of 100
   * px with labelScale 1.5 gives 150. orZero turns the null from an empty list into 0.
   */
  override fun getMaxTileHeight() =
    theme.progressBar.toList().maxByOrNull {
      it.regionHeight
    }?.regionHeight.orZero() * labelScale

  /**
   * The centre of the target line, lowered by half the tallest tile height.
   */
  override fun getTargetLineY() = ActorUtils.centerY(targetLine) - getMaxTileHeight() / 2

  override fun getHeight(): Float = LINE_HEIGHT

  fun setUpdateListener(listener: ((delta: Float) -> Unit)?) {
    updateListener = listener
  }

  override fun act(delta: Float) {
    updateListener?.invoke(delta)
    super.act(delta)
  }

  /**
   * Only the first key whose note matches is decorated, and then the method returns. A key with no
   * match changes nothing. A tinted flash goes at child index 0, behind the key's other children.
   * Its colour follows whether the press missed, was excessive, or was a normal hit, which uses
   * the colour for the key's accidental.
   */
  override fun showTileHit(
    keyView: KeyView,
    pressed: Boolean,
    excessive: Boolean
  ) {
    keys.forEach {
      if (it.keyNote == keyView.keyNote) {
        val flash = Image(theme.tilesPanelKeyTemplateResources).apply {
          ActorUtils.matchSize(this, it)
          val accidental = it.keyNote.accidental
          val color = when {
            !pressed -> theme.closeButton
            excessive -> theme.leaderboardButton
            else -> theme.timerLabel[accidental]
          }
          this.color = a_2.f(color)

          val alpha = this.color.a

          // The flash keeps its colour's alpha for 0.1 s, waits 0.15 s, fades over 0.3 s and is
          // then removed.
          this.addAction(
            Actions.sequence(
              scaleToDefault(),
              Actions.alpha(alpha, 0.10f),
              Actions.delay(0.15f),
              Actions.fadeOut(0.3f),
              Actions.removeActor()
            )
          )
        }

        it.addActorAt(0, flash)

        it.addActor(
          (if (pressed) {
            val region = theme.keyHighlighting[it.keyNote.accidental]
            // comboLabel may be null, and then the highlight keeps its untinted colour. An
            // excessive press always uses soundButton.
            val color = if (excessive) theme.soundButton else theme.comboLabel?.get(it.keyNote.accidental)
            Image(region).apply {
              color?.let { setColor(a_2.f(it)) }
            }
          } else {
            Image(theme.tilesPanelBottomImageForMistake)
          }).apply {
            x = ActorUtils.horizontalOffset(it, this)
            // This puts the marker's vertical centre 3 units below the key's bottom edge. For
            // example, height 40 gives y = -23.
            y = -(this.height + 6f) / 2
            addAction(
              Actions.sequence(
                scaleToDefault(),
                Actions.fadeIn(0.10f),
                Actions.delay(0.15f),
                Actions.fadeOut(0.3f),
                Actions.removeActor()
              )
            )
          }
        )

        return
      }
    }
  }

  /**
   * Sets the level back to DEFAULT without any pop-up, then clears the combo through the callback.
   */
  fun resetMultiplier() {
    ShotLevel.DEFAULT.let {
      callback.showScoreMultiplier(it)

      updateTargetLine(it)
    }
    callback.resetCombo()
  }

  /**
   * The key image takes the white-key region width for its accidental and the full LINE_HEIGHT.
   * Its centre origin lets scale animations stay centred.
   */
  override fun placeKey(keyNote: KeyNote, lineY: Float, paddingShift: Int): KeyView {
    return createKey(keyNote).apply {
      x = computeKeyX(lineY, paddingShift, keyNoteActiveState)
      val lineWidth = regionWidths[keyNote.accidental]
      x = computeKeyX(lineY, paddingShift, keyNote.isSharp)
      image.setSize(lineWidth, LINE_HEIGHT)
      image.setOrigin(Align.center)
    }
  }

  override fun showScore(score: Int) {
    callback.setScore(score.toString())
  }

  /**
   * Builds a 150 by 150 circle texture per accidental, filtered linearly. The pixmap is freed
   * right after upload, and the texture is owned here until disposeTextures.
   */
  private fun createCircleTexture(accidental: KeyNote.Accidental): Texture {
    val keyNoteColor = theme.hintLabel[accidental]
    val borderColor = theme.scoreLabel?.get(accidental)

    if (borderColor != null) {
      // Border circle with the key colour filled in the middle
      val pixmap = Pixmap(150, 150, Pixmap.Format.RGBA4444).apply {
        // Blending is switched off so the filled inner circle of radius 69 overwrites the border
        // pixels instead of mixing with them.
        setBlending(Pixmap.Blending.None)
        OrientationHelper.drawCircle(this, borderColor, 75, 0, 0, 12)
        setColor(a_2.f(keyNoteColor))
        fillCircle(75, 75, 69)
      }
      val texture = Texture(pixmap).apply {
        setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear)
      }
      pixmap.dispose()
      return texture
    }

    val pixmap = Pixmap(150, 150, Pixmap.Format.RGBA4444).apply {
      OrientationHelper.drawCircle(this, keyNoteColor, 75, 0, 0, 12)
    }
    val texture = Texture(pixmap).apply {
      setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear)
    }
    pixmap.dispose()
    return texture
  }

  override fun onStop() {
    callback.hideKeyPress()
  }

  fun onTileTouch(keyNote: Int, turnOn: Boolean) {
    callback.showKeyPress(keyNote, turnOn)
  }

  override fun createKey(keyNote: KeyNote): KeyView {
    return PianoTile(keyNote)
  }

  /**
   * Builds a new style each call. Idle and Active tiles get fresh particle actors obtained from
   * the pools, so repeated calls keep drawing pooled effects. The release handlers are what return
   * those effects. Outcome tiles use plain theme regions.
   */
  override fun resolveStyle(
    tileType: UiState?,
    keyType: KeyNote.Accidental
  ): TileActor.TileStyle {
    // As a lazy local, the factory runs at most once per call, and only when a branch reads it.
    val pointEffectStyle: PointsActor.PointsStyle by lazy {
      ParticleStyleFactory(this)()
    }

    return when (tileType) {
      is UiState.Idle -> {
        val shortTile = tileDrawables[keyType]
        val shortTileMask = regularTileExplosionCircleDrawables[keyType]
        val points = pointEffectStyle
        val hitAnimation = ParticleEffectActor(explosionPools[keyType].obtain(), true).apply {
          setReleaseHandler(explosionEffects[keyType])
        }
        // This is null when there is no circle pool. Otherwise a fresh pooled effect is wrapped,
        // and its release handler is attached only when a releaser exists.
        val destroyAnimation = circleExplosionPools
          ?.get(keyType)
          ?.obtain()
          ?.let { effect ->
            ParticleEffectActor(effect, true).apply {
              circleExplosionEffects?.get(keyType)?.let { setReleaseHandler(it) }
            }
          }
        ShortTileActor.ShortTileStyle(
          tileDrawable = shortTile,
          pointsStyle = points,
          particles = hitAnimation,
          centerDrawable = shortTileMask,
          particleActor = destroyAnimation,
          scale = labelScale
        )
      }
      is UiState.Active -> {
        LongTileActor.LongTileStyle(
          tileDrawable = longTile,
          pointsStyle = pointEffectStyle,
          scale = labelScale,
          tileContainerDrawable = longTileContainer,
          tileContainerArrowsDrawable = longTileContainerArrows,
          tileBlurryBackDrawable = longTileBlurryBack,
          tileEdgesDrawable = longTileEdges,
          tileGlowDrawable = longTileGlow,
          tileRotationSmallDrawable = longTileRotationSmall,
          tileRotationLargeDrawable = longTileRotationLarge,
          particles = ParticleEffectActor(passingEffectPool.obtain(), true).apply {
            setReleaseHandler(passingEffect)
          }
        )
      }
      is Outcome ->
        when (tileType) {
          is Outcome.Skipped -> {
            val tileDrawable = TextureRegionDrawable(theme.sharp)
            PlainTileActor.PlainTileStyle(
              drawable = tileDrawable,
              pointsStyle = pointEffectStyle,
              scale = labelScale
            )
          }
          is Outcome.Played -> {
            val tileDrawable = TextureRegionDrawable(theme.starOutline)
            PointsTileActor.PointsTileStyle(
              background = tileDrawable,
              pointsStyle = pointEffectStyle,
              scale = labelScale
            )
          }
        }
      is UiState.Transient, null -> {
        throw IllegalArgumentException("Unknown tile type: $tileType, use PianoTileType instead!")
      }
    }
  }

  fun getDataSourceHeightPlaceholderRemoved() = Unit

  /**
   * targetY is the line top plus half the downward travel since lastY. Take a line at y 196 (top
   * 200, centre 198), lastY 210 and touchY 190: targetY is 210, and since 190 <= 210 and 210 >=
   * 196 the touch hits the line. The flag is false because the midpoint 200 is above the centre
   * 198.
   */
  override fun judgeTouchPosition(touchY: Float, lastY: Float): TargetEvent {
    val targetY = targetLine.top + (lastY - touchY) / 2
    return when {
      touchY > targetY -> TargetEvent.Miss
      touchY <= targetY && lastY >= targetLine.y ->
        TargetEvent.OnTargetLine((lastY + touchY) / 2f <= ActorUtils.centerY(targetLine))
      touchY > 0f -> TargetEvent.NoHit
      else -> TargetEvent.Unknown
    }
  }

  override fun judgeLineHit(
    targetLineY: Float,
    maxY: Float,
    regularTopY: Float,
    gap: Float
  ): SubTileResult {
    // topOffset trims the tile by its top inset plus half the gap. For example, targetLineY 100,
    // regularTopY 10 and gap 4 give floor 112. With centre 198 and maxY 300 the ceiling is 288, so
    // the centre offset is 86. If floor is above ceiling the range is empty and the result is
    // Inside.
    return (regularTopY + gap / 2f).let { topOffset ->
      val floor = targetLineY + topOffset
      val targetLineCenterY = ActorUtils.centerY(targetLine)

      if (floor > targetLineCenterY) {
        SubTileResult.Outside
      } else {
        val ceiling = maxY - topOffset
        if (targetLineCenterY in floor..ceiling) {
          SubTileResult.CenterOnTargetLine(
            subTileCenterOffsetY = targetLineCenterY - floor
          )
        } else
          SubTileResult.Inside
      }
    }
  }

  /**
   * Clearing actions restarts the flash on rapid repeats. The white bar grows to twice its height
   * in 0.1 s while its alpha rises to 0.9, then both fall back to 0 over 0.2 s.
   */
  override fun showTargetLineFlash() {
    targetLineWhite.clearActions()
    targetLineWhite.addAction(
      Actions.parallel(
        Actions.sequence(
          Actions.scaleTo(1f, 0f),
          Actions.scaleTo(1f, 2f, 0.1f),
          Actions.scaleTo(1f, 0f, 0.2f)
        ),
        Actions.sequence(
          Actions.alpha(0f),
          Actions.alpha(0.9f, 0.1f),
          Actions.alpha(0f, 0.2f)
        )
      )
    )
  }

  /**
   * The base textures are disposed first, then the line texture, then the white texture.
   * Image(Texture) wraps that texture in a TextureRegionDrawable, which the cast relies on. The
   * circle textures follow, and the job is cancelled last. This needs createKeyRow to have run,
   * because of the lateinit fields.
   */
  override fun disposeTextures() {
    super.disposeTextures()
    targetLineTexture.dispose()
    (targetLineWhite.drawable as TextureRegionDrawable).region.texture.dispose()

    regularTileExplosionCircleTextures.forEach(Texture::dispose)
    scope.cancelJob()
  }

  override fun createBottomBar(): Actor? = null

  /**
   * Uses the same fixed 336 as getHeight, so the board and the view report equal heights.
   */
  override fun getBoardHeight(): Float = LINE_HEIGHT

  companion object {
    private val whiteColor = Color.WHITE

    private const val LINE_HEIGHT = 336f
  }
}
