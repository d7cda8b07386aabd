/*
 * A data-less SealedHierarchy event; the private constructor keeps instance the only one.
 */
package app.billing6

class DismissedEvent
private constructor() : SealedHierarchy() {

    companion object {
        @JvmField
        val instance = DismissedEvent()
    }
}
