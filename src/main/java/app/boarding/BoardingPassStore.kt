package app.boarding

/**
 * The boarding flags that BoardingPassTracker reads and writes.
 */
interface BoardingPassStore {
    fun getWasBoardingShown(): Boolean

    fun setWasBoardingShown(value: Boolean)

    fun getEventsLogged(): Boolean

    fun setEventsLogged(value: Boolean)
}
