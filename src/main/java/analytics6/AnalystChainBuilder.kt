package analytics6

/**
 * Fluent builder for composing a chain of [EventSink]s into a single
 * composite sink via [CompositeAnalyst].
 */
class AnalystChainBuilder {

    private val analysts = mutableListOf<EventSink>()

    fun add(analyst: EventSink): AnalystChainBuilder {
        analysts.add(analyst)
        return this
    }

    /**
     * Later add calls do not reach sinks already built, because CompositeAnalyst copies the list
     * it receives.
     */
    fun build(): EventSink = CompositeAnalyst(analysts)
}
