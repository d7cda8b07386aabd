package app.consent3

/**
 * Whether the device has a network now, and a wait for one.
 */
interface NetworkInfoResolver {
    val isConnected: Boolean

    /**
     * Returns once a network is connected.
     */
    suspend fun waitForConnection()
}
