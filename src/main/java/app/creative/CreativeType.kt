package app.creative

/**
 * How a creative is shown: a one-button native alert, a two-button alert, an image banner or an
 * HTML page.
 */
enum class CreativeType {
    NATIVE_SYSTEM_ALERT,
    SYSTEM_ALERT,
    BANNER,
    HTML
}
