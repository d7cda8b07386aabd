/*
 * Wraps an Int result type, and toString prints its name through GameFlowActions.nameOf.
 */
package app.gameflow2

import unlock.ResultBase

data class GameFailScreenResult(val resultType: Int) : ResultBase {
    override fun toString() = "GameFailScreenResult(resultType=${GameFlowActions.nameOf(resultType)})"
}
