package app.session

/**
 * Gives the number of the current session.
 */
interface SessionCounter {
    fun count(): Int
}
