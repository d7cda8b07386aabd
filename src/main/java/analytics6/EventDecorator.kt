package analytics6

/**
 * Adds its own value to an event's parameters before the wrapped sink tracks the event.
 */
interface EventDecorator {
    fun decorate(params: Map<String, String>): Map<String, String>
}
