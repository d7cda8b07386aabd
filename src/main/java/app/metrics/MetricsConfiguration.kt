package app.metrics

/**
 * Boarding flags carried over from an earlier store; BoardingPassTracker copies them once.
 */
class MetricsConfiguration(
    private val wasBoardingShown: Boolean,
    private val wereEventsLogged: Boolean
) {
    fun wasBoardingShown() = wasBoardingShown

    fun wereEventsLogged() = wereEventsLogged
}
