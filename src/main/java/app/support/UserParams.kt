/*
 * Holds the PRO flag and extra key-value pairs added to support emails.
 */
package app.support

data class UserParams(val isPremium: Boolean, val customParams: Map<String, String> = emptyMap())
