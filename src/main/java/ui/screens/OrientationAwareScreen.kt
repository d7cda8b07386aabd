/*
 * Keyboard game screen base that forwards touch cancels and device rotation to the presenter. The
 * orientation detector is enabled in onStart and disabled in onStop. It must be assigned before
 * onViewCreated, because that method registers the presenter's rotation callback on it.
 */
package ui.screens

import android.os.Bundle
import android.view.View
import app.piano2.PianoController
import app.ui.util2.TouchCancelListener
import audio3.KeyboardPresenter
import audio3.PlayerCallbacks
import com.dradario.piano.android.OrientationDetector
import com.dradario.piano.ui.screen.keyboard.KeyboardScreen

abstract class OrientationAwareScreen<
        ScreenT : KeyboardScreen<ViewT, PresenterT>,
        ViewT : PlayerCallbacks<PianoController>,
        PresenterT : KeyboardPresenter<ViewT>> : GameLoaderScreen<ScreenT, ViewT, PresenterT>() {

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException, which
     * onViewCreated and onStart would both do.
     */
    protected lateinit var commonOrientationListener: OrientationDetector

    override fun onStart() {
        super.onStart()
        commonOrientationListener.enable()
    }

    override fun onStop() {
        super.onStop()
        commonOrientationListener.disable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(TouchCancelListener(presenter::onCancelMotionEvent))
        commonOrientationListener.setRotationCallback(presenter::onOrientationChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
