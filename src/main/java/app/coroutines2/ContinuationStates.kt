/*
 * Holds shared sentinel objects that CancellableContinuationImpl stores in its state field and
 * compares against, plus a three-argument function that always returns null.
 */
package app.coroutines2

import app.coroutines.internal.Symbol

object ContinuationStates {

    val stateReg = Symbol("STATE_REG")
    val stateCompleted = Symbol("STATE_COMPLETED")
    val stateCancelled = Symbol("STATE_CANCELLED")
    private val noResult = Symbol("NO_RESULT")


    internal object NullInvoker : (Any?, Any?, Any?) -> Any? {

        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            return null
        }
    }

}
