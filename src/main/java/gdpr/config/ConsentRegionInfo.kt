/*
 * Pairs a consent dialog type with a nullable consent age.
 */
package gdpr.config

class ConsentRegionInfo(
    val dialogType: ConsentDialogType,
    val consentAge: Int?
)
