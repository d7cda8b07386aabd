package app.mvp

import android.animation.ValueAnimator
import app.mvp2.Presenter
import app.mvp2.View2

/**
 * An MVP fragment that runs a value animation; the subclass starts it and cancels it before its
 * view goes away.
 */
abstract class BaseAnimatedFragment<V : View2, P : Presenter<in V>> : BaseMvpFragment<V, P>() {

    protected var animator: ValueAnimator? = null
}
