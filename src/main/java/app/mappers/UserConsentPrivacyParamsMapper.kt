package app.mappers

import app.mapping.Mapper
import gdpr.config.PrivacyItem
import app.privacy.PrivacyParams as DomainPrivacyParams
import gdpr.config.PrivacyParams as DataPrivacyParams

/**
 * Turns the remote settings' privacy links into the consent dialog's, keeping both lists' order.
 */
class UserConsentPrivacyParamsMapper : Mapper<DomainPrivacyParams, DataPrivacyParams> {

    override fun map(entity: DomainPrivacyParams): DataPrivacyParams = DataPrivacyParams(
        entity.adsLinks.map { PrivacyItem(it.title, it.url) },
        entity.analyticsLinks.map { PrivacyItem(it.title, it.url) }
    )
}
