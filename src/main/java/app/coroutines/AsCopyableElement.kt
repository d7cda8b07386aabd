/*
 * Casts a context element to c0_2, returning null for any other element type.
 */
package app.coroutines

import app.coroutines.c0_2
import kotlin.coroutines.CoroutineContext

object AsCopyableElement : (CoroutineContext.Element) -> c0_2? {
    override fun invoke(element: CoroutineContext.Element): c0_2? = element as? c0_2
}
