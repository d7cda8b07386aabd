/*
 * Builds PrivacyParams from the feature entity by converting its ads and analytics link lists
 * separately into PrivacyItem lists.
 */
package app.mapper3

import com.dradario.gdpr.st.PrivacyLink
import com.dradario.piano.data.feature.entity.PrivacyParamsFeatureEntity
import app.mapping.Mapper
import app.privacy.PrivacyItem
import app.privacy.PrivacyParams

internal class PrivacyParamsMapper : Mapper<PrivacyParamsFeatureEntity, PrivacyParams> {

    override fun map(entity: PrivacyParamsFeatureEntity): PrivacyParams {
        return PrivacyParams(
            adsLinks = entity.adsLinks.map(this::mapLink),
            analyticsLinks = entity.analyticsLinks.map(this::mapLink)
        )
    }

    /**
     * Copies title and url unchanged; each list keeps its order and size, so an empty list stays
     * empty.
     */
    private fun mapLink(link: PrivacyLink) = PrivacyItem(
        title = link.title,
        url = link.url
    )

}
