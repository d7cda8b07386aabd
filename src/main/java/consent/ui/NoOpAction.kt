/*
 * Empty action that pendingAction is reset to after it runs.
 */
package consent.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
