package config

/**
 * Notification channel details
 *
 * @param id Notification channel ID
 * @param name Channel name
 * @param description Channel description
 */
data class NotificationChannelInfo(val id: String, val name: String, val description: String)
