/*
 * Wraps a result string as a no-argument function that, when invoked, passes it to
 * AlphaStartAction.handleResult.
 */
package app.bratazo

internal class LanviTecTaskAction(
    private val task: AlphaStartAction,
    private val result: String
) : () -> Unit {
    override fun invoke() {
        task.handleResult(result)
    }
}
