/*
 * Supplies the key privacy_settings and holds two PrivacyLink arrays read from analytics_links and
 * advt_links; the lateinit fields throw if read before they are set.
 */
package com.dradario.gdpr.st

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

class PrivacySettingsFeature : KeyProvider {

    override val key: String = "privacy_settings"

    @FieldAlias("analytics_links")
    lateinit var analyticsLinks: Array<PrivacyLink>

    @FieldAlias("advt_links")
    lateinit var advtLinks: Array<PrivacyLink>
}
