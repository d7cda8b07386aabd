/*
 * Lists the consent dialog kinds, each with a string key, numeric id and whether consent is
 * required.
 */
package gdpr.config

enum class ConsentDialogType(
    val key: String,
    val id: Int,
    val requiresConsent: Boolean
) {
    UNDEFINED("undefined", -1, false),
    NONE("none", 0, false),
    GDPR("gdpr", 1, true),
    CCPA("ccpa", 2, true);

    companion object
}
