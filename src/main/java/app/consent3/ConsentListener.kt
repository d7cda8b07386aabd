/*
 * Observe/stop contract; the default callback returns ShouldKeepEvent(false) for any result.
 */
package app.consent3

interface ConsentListener {
    fun observeResult(callback: (result: String) -> ShouldKeepEvent = { ShouldKeepEvent(false) })
    fun stopObserving()
}
