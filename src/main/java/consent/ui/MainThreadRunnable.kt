/*
 * Wraps a lambda as a Runnable so runOnMainThread can post it to the main Handler.
 */
package consent.ui

internal class MainThreadRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
