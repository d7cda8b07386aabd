/*
 * A single shared no-argument function object that does nothing when invoked.
 */
package app.billing2

internal object EmptyCallback: () -> Unit {
    override operator fun invoke() = Unit
}
