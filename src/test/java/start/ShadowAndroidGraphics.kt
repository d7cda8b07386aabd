package start

import com.badlogic.gdx.backends.android.AndroidApplicationBase
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy
import com.badlogic.gdx.graphics.GL20
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import javax.microedition.khronos.opengles.GL10

/**
 * Where the Android backend makes its GL surface (there is no EGL under Robolectric): the view is
 * made without a GL thread, and the stand-in GL becomes the graphics' GL20 (and Gdx.gl/Gdx.gl20).
 * The test drives the renderer callbacks (onSurfaceChanged, onDrawFrame) itself. A test uses it with
 * @Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"]).
 */
@Implements(AndroidGraphics::class)
class ShadowAndroidGraphics {
    @RealObject
    lateinit var real: AndroidGraphics

    @Implementation
    protected fun createGLSurfaceView(application: AndroidApplicationBase, resolutionStrategy: ResolutionStrategy): GLSurfaceView20 {
        real.setGL20(StandInGL.create() as GL20)
        return GLSurfaceView20(application.context, resolutionStrategy, 2)
    }

    /** No GL thread to wake: the test draws the frames. */
    @Implementation
    fun requestRendering() = Unit

    /** Only the flag: there is no GL thread whose render mode to set. */
    @Implementation
    fun setContinuousRendering(isContinuous: Boolean) {
        ReflectionHelpers.setField(real, "isContinuous", ReflectionHelpers.getStaticField<Boolean>(AndroidGraphics::class.java, "enforceContinuousRendering") || isContinuous)
    }

    /** The pause the GL thread would run: the next frame pauses the listeners, here at once. */
    @Implementation
    fun pause() {
        if (!ReflectionHelpers.getField<Boolean>(real, "running")) return
        ReflectionHelpers.setField(real, "running", false)
        ReflectionHelpers.setField(real, "pause", true)
        real.onDrawFrame(real.gL20 as GL10)
    }
}
