/*
 * One suspending count read that returns a plain Int, with no Failure wrapper.
 */
package app.source

interface CounterSource {
    suspend fun getCount(): Int
}
