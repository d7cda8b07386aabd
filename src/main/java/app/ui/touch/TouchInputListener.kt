/*
 * Turns scene2d touch events on keyboard actors into key presses and note endings, keeping one
 * TouchPointer slot per pointer index. touchDown and touchDragged go through processTouch(), which
 * finds the keyboard under the stage point, hit-tests a KeyView, starts its note and moves the
 * pointer off its previous key. touchUp releases the held key. Both paths check whether another
 * pointer still holds the note before ending it. onKeyHit() ends notes and keeps optional per-note
 * press counts, and subclasses supply velocity and note-change handling.
 */
package app.ui.touch

import app.di.services.MainThreadDispatcher
import app.flowutil.orZero
import app.service.SongPlayer
import app.ui.keyboard.BaseKeyboard
import app.ui.keyboard.KeyView
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Event
import com.badlogic.gdx.scenes.scene2d.EventListener
import com.badlogic.gdx.scenes.scene2d.InputEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class TouchInputListener(
        protected val audioProcessor: SongPlayer,
        private val sustainEnabled: Boolean,
        private val offset: Int,
        private val pressCounts: MutableMap<Int, Int>?
) : EventListener {

    private val activeKeys: MutableList<BaseKeyboard> = mutableListOf()
    private val localPoint: Vector2 = Vector2()
    private val stagePoint: Vector2 = Vector2()
    /**
     * One slot per pointer index; handle() ignores events from pointer index 20 and above.
     */
    private val pointers: Array<TouchPointer> = Array(20) { TouchPointer() }

    private var keyListener: KeyListener? = null

    /**
     * Registers this listener on the keyboard's actor and adds the keyboard to the list that
     * processTouch() searches.
     */
    fun addKey(keyboard: BaseKeyboard) {
        keyboard.keyActor.addListener(this)
        activeKeys.add(keyboard)
    }

    fun clearKeys() {
        activeKeys.clear()
    }

    /**
     * For every pointer holding a key, calls onKeyHit() only if the key is still pressed, then
     * releases it; every slot is reset.
     */
    fun releaseAll() {
        for (pointer in pointers) {
            pointer.key?.let { key ->
                if (key.isPressed) {
                    onKeyHit(key)
                }
                key.release()
            }
            pointer.reset()
        }
    }

    fun setKeyListener(keyListener: KeyListener?) {
        this.keyListener = keyListener
    }

    private fun processTouch(event: InputEvent, localX: Float, localY: Float, pointer: TouchPointer): Boolean {
        val wrongX = event.stageX
        var y = event.stageY

        // Takes the first keyboard whose content, centred in a 1136-wide scene, contains the stage
        // point. For example, content 1000 wide gives bound 68, so x must lie strictly between 68
        // and 1068, and y must fall within the keyboard's height.
        val track = activeKeys.find { k ->
            val sceneWidth = 1136f
            val bound = (sceneWidth - k.content.width) * 0.5f
            (stagePoint.x > bound
                    && stagePoint.x < sceneWidth - bound
                    && y > k.y
                    && y < (k.y + k.height))
        } ?: return false

        // Maps the listener-local point into the keyboard's coordinate space before the hit test.
        val x = (localX * track.keyActor.scaleX) + track.keyActor.x
        y = (localY * track.keyActor.scaleY) + track.keyActor.y
        val actor = track.hit(x, y, track.isTouchable) as? KeyView ?: return false
        // Dragging within the key already held, or onto another view with the same note, does
        // nothing.
        if (pointer.dragged && pointer.matchesKey(actor)) {
            return false
        }

        // Only a key not yet pressed starts a note. The listener may substitute another view to
        // play, and that view's note is set to pointerId plus offset and given the computed
        // velocity.
        if (!actor.isPressed) {
            val velocity = velocityFor(localX, localY, actor)
            val playingKey = keyListener?.pickKey(track, actor) ?: actor

            playingKey.keyNote.run {
                octave = playingKey.pointerId + offset
                duration = velocity
                onNoteChanged(octave, duration)
            }

            // Counts this press so that onKeyHit() can tell whether other presses of the same note
            // are still outstanding.
            if (pressCounts != null) {
                val id = playingKey.keyNote.octave
                val count = pressCounts[id].orZero()
                pressCounts[id] = count + 1
            }
        }

        actor.press()
        pointer.dragged = true

        // Last other pointer holding the same key on this track or the same note on another track
        var samePointer: TouchPointer? = null
        // This runs before pointer.key is replaced, so it compares against the key this pointer
        // held until now; the last matching slot wins.
        for (p in pointers) {
            if (p.key != null && p != pointer) {
                if (p.track === pointer.track) {
                    if (p.key !== pointer.key) {
                        continue
                    }
                } else {
                    if (pointer.key == null) {
                        continue
                    }
                    if (p.key?.keyNote?.octave != pointer.key?.keyNote?.octave) {
                        continue
                    }
                }
                samePointer = p
            }
        }

        val previousKey = pointer.key
        // If the match holds a different view, the previous view is released and onKeyHit()
        // receives the match's key. If it holds the same view, nothing changes. With no match, the
        // previous key is released and its note ended.
        if (previousKey != null) {
            if (samePointer != null) {
                if (previousKey !== samePointer.key) {
                    previousKey.release()
                    onKeyHit(samePointer.key!!)
                }
            } else {
                previousKey.release()
                onKeyHit(previousKey)
            }
        }

        pointer.key = actor
        pointer.track = track
        return true
    }

    override fun handle(event: Event): Boolean {
        if (event !is InputEvent) return false

        stagePoint.set(event.stageX, event.stageY)
        event.toCoordinates(event.listenerActor, localPoint)

        val pointerIndex = event.pointer

        val pointer = pointers.getOrNull(pointerIndex) ?: return false
        when (event.type) {
            InputEvent.Type.touchDown -> {
                val processTouch = processTouch(event, localPoint.x, localPoint.y, pointer)
                // Touch focus makes the stage route this pointer's later touchDragged and touchUp
                // events to this listener.
                if (processTouch && event.touchFocus) {
                    event.stage.addTouchFocus(this, event.listenerActor, event.target, event.pointer, event.button)
                }

                return processTouch
            }

            InputEvent.Type.touchUp -> if (pointer.key != null) {
                // Is the same note still held by another pointer?
                var findFinger: TouchPointer? = null
                // Looks for another pointer holding the same note: on another track it must be a
                // different view, and on the same track a different slot.
                for (p in pointers) {
                    if (p.key != null) {
                        val sameKey = p.key!!.keyNote.octave == pointer.key!!.keyNote.octave
                        if (p.track !== pointer.track) {
                            if (p.key !== pointer.key && sameKey) {
                                findFinger = p
                                break
                            }
                        } else {
                            if (p !== pointer && sameKey) {
                                findFinger = p
                                break
                            }
                        }
                    }
                }

                // release current key
                if (findFinger == null) {
                    // With no other holder the note ends and the key is released; otherwise only a
                    // different view is released, and a shared view stays pressed.
                    onKeyHit(pointer.key!!)
                    pointer.key!!.release()
                } else if (pointer.key !== findFinger.key) {
                    pointer.key!!.release()
                }

                pointer.reset()
            }

            InputEvent.Type.touchDragged -> {
                // Drags matter only while some pointer holds a key, so a drag that starts off the
                // keys cannot start a note.
                val anyHasKey = pointers.any { it.key != null }
                if (!anyHasKey) {
                    return false
                }

                val processTouch = processTouch(event, localPoint.x, localPoint.y, pointer)
                if (!processTouch) return false
            }

            else -> return false
        }

        return true
    }

    /**
     * Maps the key through the listener. With counting on, it launches a coroutine on
     * MainThreadDispatcher that waits 300 ms with sustain or 0 ms without, calls seekTo with the
     * note id if the count is 1 or less, and then decrements the count.
     */
    protected open fun onKeyHit(key: KeyView): KeyView {
        val keyViewListener = keyListener
        val realKey = keyViewListener?.mapKey(key) ?: key

        if (pressCounts != null) {
            val key = realKey.pointerId + offset
            val delayMillis = if (sustainEnabled) 300L else 0L

            androidx.media.a_2.e().launch(MainThreadDispatcher) {
                delay(delayMillis)
                // The count is read after the delay, so a press that arrives in the meantime
                // raises it and seekTo is skipped.
                val count: Int? = pressCounts[key]
                if (count != null) {
                    if (count <= 1) {
                        audioProcessor.seekTo(key)
                    }
                    pressCounts[key] = count - 1
                }
            }
        }

        return realKey
    }

    protected abstract fun velocityFor(localX: Float, localY: Float, actor: KeyView): Int

    protected abstract fun onNoteChanged(octave: Int, duration: Int)

    interface KeyListener {
        fun pickKey(track: BaseKeyboard, actor: KeyView): KeyView?

        fun mapKey(key: KeyView): KeyView?
    }

    /**
     * Per-pointer state: the keyboard and key the pointer holds, and whether it has already
     * pressed a key during this touch.
     */
    class TouchPointer {

        var track: BaseKeyboard? = null
        var key: KeyView? = null
        var dragged = false

        init {
            reset()
        }

        fun reset() {
            track = null
            key = null
            dragged = false
        }

        /**
         * Matches by identity or by equal note octave, so different views of the same note count
         * as the same key.
         */
        fun matchesKey(actor: KeyView): Boolean {
            return key === actor || key?.keyNote?.octave == actor.keyNote.octave
        }
    }
}
