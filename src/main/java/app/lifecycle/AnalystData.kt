/*
 * Holds notification text, plus an optional picture and push id.
 */
package app.lifecycle

data class AnalystData(
    val text: String,

    val picture: String?,

    val pushId: String?
)
