package androidx.media

import android.app.Application
import app.song.Color2
import com.badlogic.gdx.graphics.Color
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the running application, set first thing in CommonApplication.onCreate.
 */
object a_2 {

    @JvmStatic
    lateinit var a: Application

    /**
     * The application's coroutine scope; CommonApplication is a CoroutineScope.
     */
    @JvmStatic
    fun e(): CoroutineScope = a as CoroutineScope

    /**
     * The libGDX colour of a skin colour; both read the same RGBA8888 int.
     */
    @JvmStatic
    fun f(color: Color2): Color = Color(color.rgba)
}
