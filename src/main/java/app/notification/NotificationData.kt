/*
 * A serializable notification payload with text, picture, push id, optional type and optional
 * flow.
 */
package app.notification

import java.io.Serializable

data class NotificationData(
        val text: String,
        val picture: String,
        val pushId: String,
        val type: NotificationType?,
        val flow: String?) : Serializable {
    /**
     * Each type carries a lowercase string value.
     */
    enum class NotificationType(val value: String) {
        LOCAL("local"),
        SERVER("server")
    }

    companion object
}
