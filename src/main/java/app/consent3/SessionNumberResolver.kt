package app.consent3

/**
 * The number of the current session (1 for the first).
 */
interface SessionNumberResolver {
    fun count(): Int
}
