package app.notifications

import java.io.Serializable

/**
 * The texts of one onboarding page: a title, its feature lines (blank ones are not shown), the
 * price info and the two link texts.
 */
data class PageContent(
    val title: String,
    val shortDescription1: String,
    val shortDescription2: String,
    val shortDescription3: String,
    val priceInfo: String,
    val switchLabelDescription: String,
    val switchLabel: String,
    val callToAction: String,
    val socialMedia: String,
    val termsOfUse: String
) : Serializable {
    val feature1: String get() = shortDescription1
    val feature2: String get() = shortDescription2
    val feature3: String get() = shortDescription3
    val feature4: String get() = switchLabelDescription
    val feature5: String get() = callToAction
    val info: String get() = priceInfo
    val firstLink: String get() = socialMedia
    val secondLink: String get() = termsOfUse
}
