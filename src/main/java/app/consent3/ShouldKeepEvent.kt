/*
 * Inline value class wrapping a single Boolean flag, with an empty companion.
 */
package app.consent3

@JvmInline
value class ShouldKeepEvent(val flag: Boolean) {
    companion object
}
