/*
 * Carries a support email's address and an optional subject.
 */
package app.support

data class EmailParams(val address: String, val subject: String?)
