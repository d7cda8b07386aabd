package app.providers

/**
 * Work run as a suspending call.
 */
interface SuspendTask {
  suspend fun run()
}
