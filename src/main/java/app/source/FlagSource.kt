/*
 * One suspending flag read that returns a plain Boolean, with no failure path.
 */
package app.source

interface FlagSource {
    suspend fun isEnabled(): Boolean
}
