/*
 * A coroutine scope that also exposes a dispatcher named router.
 */
package app.mvp2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

interface View2 : CoroutineScope {

    val router: CoroutineDispatcher
}
