package app.lifecycle

/**
 * A notification put off to a later time: schedule sets it up, cancel drops it again.
 */
interface TimerScheduler {

    fun schedule()

    fun cancel()
}
