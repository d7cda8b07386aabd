package app.consent3

/**
 * Whether the user has an active subscription on the sellator side.
 */
interface SellatorStatusResolver {
    suspend fun resolveStatus(): Boolean
}
