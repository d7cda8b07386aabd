/*
 * Finds a configured host by exact name match, or returns the first prod entry, and returns null
 * if nothing fits.
 */
package app.host

class HostSelector(private val values: Array<HostConfig>) {

    fun findByHost(userHost: String): HostConfig? {
        return values.find { it.host == userHost }
    }

    fun firstProdHost(): HostConfig? {
        return values.filterIsInstance<HostConfig.Prod>().firstOrNull()
    }
}
