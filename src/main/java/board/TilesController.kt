/*
 * Drives the falling-tile board: scheduled note events become pooled tiles in a waiting queue
 * whose head is the next tile to hit, setSpeed scrolls and judges them each frame, and pickKey and
 * mapKey score presses and releases against that head. Missed or finished tiles move to a falling
 * queue and are released once below the bottom edge. attachView must run first, and after the
 * track ends an EndRegion scrolls past the target line and fires onEnd.
 */
package board

import ads.callback.TileSequencer
import actor.LongTileActor
import actor.PianoTileAdapter
import app.analytics.priority.NoteEvent
import app.items.ItemModel
import app.scene.ObjectPool
import app.service.GamePlayer
import app.targeting.ShotTracker
import app.targeting.SubTileResult
import app.targeting.TargetEvent
import app.ui.keyboard.BaseKeyboard
import app.ui.keyboard.KeyView
import panel.TilesPanelView
import app.ui.touch.TouchInputListener
import app.view.PromoView
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Image
import kotlinx.coroutines.launch
import tile.PianoKeyActor
import tile.StyledActor
import java.util.LinkedList
import java.util.Queue

abstract class TilesController<ScoreTrackerT : ShotTracker, CallbackT : GamePlayer.PlayerCallback, TileActorStyleT : StyledActor.Style, TileActorT : StyledActor<TileActorStyleT>, TileT : PianoKeyActor<TileActorT, TileActorStyleT>, TilesPanelViewT : TilesPanelView<*>, TileStateT : TileSnapshot<TileT, TilesPanelViewT, TileActorStyleT>, TilesPoolT : ObjectPool<TileT>>(
    private val scoreTracker: ScoreTrackerT,
    private val scrollSpeed: Float,
    private val spread: Int,
    private val feedback: PromoView,
    private val speedUpEnabled: Boolean
) : GamePlayer<ScoreTrackerT, CallbackT>, TouchInputListener.KeyListener {

    protected lateinit var tilesPanelView: TilesPanelViewT
        private set
    protected lateinit var tilesPool: TilesPoolT

    private var callback: CallbackT? = null

    /**
     * Null until start2 fills it; rebuildTiles consumes it and clears it.
     */
    private var tileStates: Queue<TileStateT>? = null

    private var pendingScroll: EndRegion? = null

    /**
     * Set by pause and by the pin in setSpeed; setSpeed does nothing while it is true, and a
     * matching press clears it.
     */
    private var paused = false

    private var ready = false

    /**
     * Head tile at the last press, cleared on every release.
     */
    private var activeTile: TileT? = null

    /**
     * Tiles still to be hit, in schedule order; only the head is indicated and matched against
     * keys.
     */
    private val waitingTiles: Queue<TileT> = LinkedList()
    private val fallingTiles: Queue<TileT> = LinkedList()

    /**
     * Maps a clicked key to the nearby substitute that pickKey chose; mapKey removes the entry on
     * release, so press and release resolve to the same key.
     */
    private val keyRemap: MutableMap<KeyView, KeyView> = mutableMapOf()
    private val pressedKeys: MutableSet<KeyView> = HashSet()

    private val images: Lazy<Array<Image>> = lazy { arrayOf<Image>(Image(), Image()) }

    /**
     * The released check makes scoring happen once per tile, even though setSpeed and mapKey can
     * both call it for the same hold.
     */
    private fun scoreTile(tile: TileT) {
        if (!tile.released) {
            val result = scoreTracker.onSubTileOffset(tile.startPosition)
            tilesPanelView.showScore(scoreTracker.score)
            tile.onReleased(result)
            feedback.showLoading()
        }
    }

    private fun refreshScoreBar() {
        if (scoreTracker.isLevelChanged) {
            tilesPanelView.onMultiplierChanged(scoreTracker.level, false)
        }
    }


    /**
     * A tile added to an empty queue becomes the head, so its indicator is shown at once.
     */
    private fun addTile(tile: TileT) {
        if (!hasWaitingTiles()) {
            scrollToTile(tile)
        }
        waitingTiles.add(tile)
    }

    protected abstract fun moveTile(tile: TileT, offset: Float)


    /**
     * The zero factor leaves top equal to start, so for start 100 and height 50 the panel judges
     * 100 to 150.
     */
    private fun hitTestRange(start: Float, height: Float): TargetEvent {
        val top = start + 0f * height / 2f
        val bottom = top + 1f * height
        return tilesPanelView.judgeTouchPosition(top, bottom)
    }

    override fun onNoteOff(event: NoteEvent?) {}

    private fun hasWaitingTiles(): Boolean = waitingTiles.isEmpty().not()

    private fun updateNextTile() {
        waitingTiles.peek()?.also(::scrollToTile)
    }

    /**
     * The note number minus 21 gives the key index, so note 60 shows the indicator on key 39;
     * pressedAnimation must be non-null.
     */
    private fun scrollToTile(tile: TileT) {
        // key index from the event's note number
        val pianoKeyIndex = tile.pressedAnimation!!.event.data1 - 20 - 1
        tilesPanelView.showPressIndicator(pianoKeyIndex, tile.isSpecialKeyType)
    }


    protected fun resetBoard() {
        tilesPanelView.onMultiplierChanged(scoreTracker.level, true)
        tilesPanelView.showScore(scoreTracker.score)
    }

    /**
     * Queues one pooled tile, in order, for each snapshot that has a key, then empties the
     * snapshots so a second call adds nothing.
     */
    open protected fun rebuildTiles() {
        tileStates?.forEach { state ->
            state.key?.also { key ->
                val index = key.event.data1 - 20 - 1
                val tile = tilesPool.obtain()
                state.applyTo(tile, tilesPanelView, index)
                if (!hasWaitingTiles()) {
                    scrollToTile(tile)
                }
                waitingTiles.add(tile)
            }
        }
        tileStates?.clear()
    }

    /**
     * Each waiting tile is wrapped in an ItemModel and cast unchecked to the snapshot type; the
     * queue itself is unchanged.
     */
    override fun start2() {
        tileStates = LinkedList()
        waitingTiles.forEach { tile ->
            @Suppress("UNCHECKED_CAST")
            tileStates?.add(ItemModel(tile as PianoTileAdapter) as TileStateT)
        }
        activeTile = null
    }

    override fun setSpeed(delta: Float) {
        if (paused) return

        if (waitingTiles.isEmpty().not() || fallingTiles.isEmpty().not() || pendingScroll != null) {
            // With board height 1600 and scrollSpeed 2, a delta of 0.016 moves tiles 12.8.
            val speed = tilesPanelView.getBoardHeight() / scrollSpeed

            for (tile in waitingTiles) {
                val lastPosition = tile.scrollPosition - speed * delta
                // With speedUpEnabled and fewer than three scored events, a tile about to cross
                // the target line is pinned on it, and the board stays paused until a matching
                // press or resume clears paused.
                if (speedUpEnabled && scoreTracker.eventCount < 3 && lastPosition <= tilesPanelView.getTargetLineY()) {
                    tile.scrollPosition = tilesPanelView.getTargetLineY()
                    feedback.showError()
                    paused = true
                    callback?.onStart()
                    continue
                }

                // The tile is moved only for the hit tests below and then restored; a kept tile
                // takes lastPosition, while a gone one is moved by the falling loop in this same
                // frame.
                val currentPosition = tile.scrollPosition
                tile.scrollPosition = lastPosition

                val md: Boolean

                if (tile.isSpecialKeyType) {
                    // whether a key for this tile's note is held down
                    val isPressed = pressedKeys.any { key -> key.keyNote == tile.pianoKey?.keyNote }
                    val s = hitTestTile(tile)

                    if (s is SubTileResult.CenterOnTargetLine) {
                        if (isPressed) {
                            if (!tile.started) {
                                tile.markStarted(s)
                                feedback.finish()
                            }
                        }
                        moveTile(tile, s.subTileCenterOffsetY / 1f)
                    } else if (s == SubTileResult.Inside && isPressed) {
                        scoreTile(tile)
                    }
                    // A special tile is gone once its result is Inside, scored or not; a regular
                    // one is gone once its range judges Unknown.
                    md = s is SubTileResult.Inside
                } else {
                    md = getTileRange(tile) is TargetEvent.Unknown
                }

                tile.scrollPosition = currentPosition

                if (md) {
                    // For a special tile this runs only if it never started, so onTileResult gets
                    // false here; a started hold falls without further scoring.
                    if (!tile.isSpecialKeyType || !tile.started) {
                        tile.stopAnimation()
                        if (tile.isSpecialKeyType) {
                            scoreTracker.onTileResult(tile.started)
                        } else {
                            scoreTracker.onMiss()
                        }
                        refreshScoreBar()
                        feedback.onTileMissed()
                    }
                    fallingTiles.add(tile)
                } else {
                    tile.scrollPosition = lastPosition
                }
            }

            for (tile in fallingTiles) {
                tile.scrollPosition = tile.scrollPosition - speed * delta

                if (tile.isSpecialKeyType) {
                    val s = hitTestTile(tile)
                    if (s is SubTileResult.CenterOnTargetLine) {
                        moveTile(tile, s.subTileCenterOffsetY / 1f)
                    }
                }
            }
            if (waitingTiles.removeAll(fallingTiles)) {
                updateNextTile()
            }

            // Tiles are collected first so fallingTiles is not changed while being mapped; a tile
            // is off-screen once its y is at or below minus its height, and one without an actor
            // stays.
            fallingTiles.mapNotNull { tile ->
                val actor = tile.actor ?: return@mapNotNull null
                val height = if (tile.isSpecialKeyType) measureTile(actor) ?: 0f else actor.height
                if (actor.y <= -height) {
                    tile
                } else {
                    null
                }
            }.forEach { tile ->
                tile.release()
                fallingTiles.remove(tile)
            }

            if (!paused && pendingScroll != null) {
                val scroll = pendingScroll!!

                scroll.y -= speed * delta
                val s = hitTestRange(scroll.y, scroll.height)
                // The track ends once the region misses the line or its center is below the line's
                // middle.
                if (s is TargetEvent.NoHit || s is TargetEvent.OnTargetLine && s.isTileCenterBelowLineMiddle) {
                    callback?.onEnd()
                    pendingScroll = null
                }
            }
        }
    }

    /**
     * Returns the key actually used. If its note differs from the head tile's, this is a
     * remembered substitute, or else the first key within spread positions that has the head's
     * note, which is then remembered.
     */
    override fun pickKey(keyboard: BaseKeyboard, clickedKey: KeyView): KeyView {
        var k = clickedKey
        if (hasWaitingTiles() && waitingTiles.peek()?.pianoKey?.keyNote != k.keyNote) {
            val mappedKey = keyRemap[k]
            if (mappedKey != null) {
                k = mappedKey
            } else {
                val idx = keyboard.keys.indexOf(k)
                if (idx >= 0) {
                    // Clamped to the keyboard: idx 5 with spread 2 covers indices 3 to 7, and idx
                    // 0 covers 0 to 2.
                    val r = (idx - spread)..(idx + spread)
                    keyboard.keys.subList(r.start.coerceAtLeast(0), (r.endInclusive + 1).coerceAtMost(keyboard.keys.size))
                        .find { item -> item !== k && item.keyNote == waitingTiles.peek()?.pianoKey?.keyNote }
                        ?.also { item ->
                            keyRemap[k] = item
                            k = item
                        }
                }
            }
        }

        pressedKeys.add(k)

        if (hasWaitingTiles()) {
            val head = waitingTiles.peek()!!
            activeTile = head
            var playSfx = true
            val matched = k.keyNote == head.pianoKey?.keyNote
            if (matched) {
                val wasPaused = paused
                paused = false
                if (wasPaused) callback?.onPause()
                // A special tile only starts its hold here; it is scored on release in mapKey.
                if (head.isSpecialKeyType) {
                    val s = hitTestTile(head)
                    if (s is SubTileResult.CenterOnTargetLine) {
                        if (!head.started) {
                            head.markStarted(s)
                            feedback.finish()
                        }
                    }
                } else {
                    // A regular tile is scored at once and leaves the queue without going to
                    // fallingTiles.
                    val targetEvent = getTileRange(head)
                    if (targetEvent != null) {
                        val result = scoreTracker.onEvent(targetEvent)
                        head.onTouchCancelled(result, targetEvent)
                        if (targetEvent is TargetEvent.OnTargetLine) {
                            tilesPanelView.showTargetLineFlash()
                        }
                        head.keyType?.also { type -> feedback.showPopup(targetEvent, type) }
                    }
                    tilesPanelView.showScore(scoreTracker.score)
                    tilesPanelView.onStop()
                    waitingTiles.remove(head)
                }
                // For a matched special tile, the score bar, next indicator and hit display wait
                // for mapKey.
                playSfx = head.isSpecialKeyType.not()
            } else {
                val tile = head.actor
                if (tile != null) {
                    tilesPanelView.addActorsTo(tile, tile.image?.let { base ->
                        images.value.forEach { i ->
                            i.drawable = base.drawable
                            i.setSize(base.width, base.height)
                            i.setPosition(base.x, base.y)
                        }
                        arrayOf<Actor>(*images.value)
                    } ?: arrayOf<Actor>())
                }
                scoreTracker.resetLevel()
                feedback.onWrongTileTapped()
            }
            if (playSfx) {
                refreshScoreBar()
                updateNextTile()
                tilesPanelView.showTileHit(k, matched, head.isSpecialKeyType)
            }
        }
        return k
    }


    /**
     * Ignored before attachView; the end region starts at the board height.
     */
    override fun onEndOfTrack() {
        if (!ready) return
        tilesPanelView.launch {
            pendingScroll = EndRegion(tilesPanelView.getBoardHeight(), tilesPanelView.getMaxTileHeight())
        }
    }

    /**
     * Only a LongTileActor with an image and a measured height is judged, over the span from y up
     * to y plus that height; anything else yields null.
     */
    protected fun hitTestTile(tile: PianoKeyActor<*, *>): SubTileResult? = tile.actor?.let { actor ->
        val imageHeight: Float? = (actor as? LongTileActor)?.run { image?.run { tilePadding.run { measureTile(actor)?.times(1f)?.plus(actor.y) } } }
        if (imageHeight != null) {
            tilesPanelView.judgeLineHit(actor.y, imageHeight, (actor as LongTileActor).tilePadding * 1f, actor.image!!.height * 1f)
        } else null
    }


    override fun reset() {
        waitingTiles.clear()
    }



    override fun getScoreTracker(): ScoreTrackerT = scoreTracker

    override fun setCallback(callback: CallbackT?) {
        this.callback = callback
    }

    /**
     * Consumes the remap from pickKey, then scores a hold only if the last press was on a special
     * tile and the head has this note and is on or inside the target line.
     */
    override fun mapKey(key: KeyView): KeyView {
        var k = key
        val mappedKey = keyRemap.remove(k)
        if (mappedKey != null) {
            k = mappedKey
        }
        pressedKeys.remove(k)

        val active = activeTile
        if (active != null) {
            activeTile = null

            if (active.isSpecialKeyType && hasWaitingTiles()) {
                val head = waitingTiles.peek()!!
                if (k.keyNote == head.pianoKey?.keyNote) {
                    // The hit display and next indicator run if the head was not released before
                    // this call, even when the hit test fails.
                    val prev = head.released
                    if (head.isSpecialKeyType) {
                        val s = hitTestTile(head)
                        if (s != null && (s is SubTileResult.CenterOnTargetLine || s == SubTileResult.Inside)) {
                            scoreTile(head)
                            waitingTiles.remove(head)
                            fallingTiles.add(head)
                        }
                    }
                    if (!prev) {
                        refreshScoreBar()
                        updateNextTile()
                        tilesPanelView.showTileHit(k, true, head.isSpecialKeyType)
                    }
                }
            }
        }
        return k
    }

    override fun pause() {
        paused = true
    }

    /**
     * Returns whether it was paused, then unpauses.
     */
    override fun resume(): Boolean {
        return paused.also {
            paused = false
        }
    }

    /**
     * Dropped before attachView or for a null event; tile setup runs in the panel's coroutine
     * scope.
     */
    override fun onTileScheduled(event: TileSequencer.TileEvent<*>?) {
        if (!ready || event == null) return
        tilesPanelView.launch {
            val key = tilesPanelView.getKey(event.event.data1 - 20 - 1)
            val tile = tilesPool.obtain()

            initTile(tile, event, key)

            addTile(tile)
        }
    }

    protected fun getTileRange(tile: PianoKeyActor<*, *>): TargetEvent? {
        val actor = tile.actor ?: return null
        val tileStart = actor.y
        val tileHeight = actor.height
        return hitTestRange(tileStart, tileHeight)
    }

    protected abstract fun measureTile(tile: StyledActor<*>): Float?

    protected abstract fun initTile(tile: TileT, event: TileSequencer.TileEvent<*>, key: KeyView)

    protected fun getScrollSpeed(): Float = tilesPanelView.getBoardHeight() / scrollSpeed

    /**
     * Must precede any use of the panel; it clears waiting tiles and remaps and enables
     * scheduling, but keeps falling tiles and held keys.
     */
    open fun attachView(view: TilesPanelViewT) {
        tilesPanelView = view
        waitingTiles.clear()
        keyRemap.clear()
        ready = true
    }

    protected fun isSpeedUpEnabled(): Boolean = speedUpEnabled


    protected fun matchesHeadTile(key: KeyView): Boolean {
        return key.keyNote == waitingTiles.peek()?.pianoKey?.keyNote
    }

    /**
     * The stretch after the last tile: it scrolls like a tile, and the track ends once it has
     * passed the target line.
     */
    private class EndRegion(var y: Float, val height: Float)

    private companion object
}
