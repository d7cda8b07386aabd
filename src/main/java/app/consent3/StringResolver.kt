package app.consent3

/**
 * A string looked up by its resource name (ResourceStringProvider reads the app's resources).
 */
interface StringResolver {

    fun getString(resourceName: String): String
}
