package localization

/**
 * Localized strings for the game screens (AbstractLocalizer implements it). getString(key) gives
 * the distinct characters of every string whose name starts with key, which the screens build
 * their fonts from; resolveResource(name) gives one string, ready to draw.
 */
interface ScreenRouter {

    fun getString(key: String): String

    fun resolveResource(resourceName: String): String

    fun getText(resourceName: String): String = resolveResource(resourceName)

    fun resolve(resourceName: String): String = resolveResource(resourceName)
}
