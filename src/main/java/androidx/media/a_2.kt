package androidx.media

import android.app.Application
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
}
