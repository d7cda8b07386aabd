/*
 * Looks up services by name and type, returning null when unresolved; NO_OP resolves nothing.
 */
package app.services

interface ServiceLocator {

    operator fun <F> get(name: String, clazz: Class<F>): F?

    companion object {
        /** Locator that never resolves anything. */
        val NO_OP: ServiceLocator = object : ServiceLocator {
            override fun <F> get(name: String, clazz: Class<F>): F? = null
        }
    }

}
