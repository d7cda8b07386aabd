package app.pricereport

/**
 * A presenter that follows its screen's start and stop.
 */
interface LifecycleDelegate {

    fun onStart()

    fun onStop()
}
