/*
 * Sealed, serializable holder of privacy policy and terms-of-service URLs, with DefaultLegalInfo
 * as a fixed instance.
 */
package gdpr.config

import java.io.Serializable

sealed class LegalInfo(
    name: String,
    val privacyPolicyUrl: String,
    val termsOfServiceUrl: String
) : Serializable {

    object DefaultLegalInfo : LegalInfo(
        name = "Example Apps",
        privacyPolicyUrl = "https://company.example/privacy-policy/",
        termsOfServiceUrl = "https://company.example/terms-of-service/"
    )
}
