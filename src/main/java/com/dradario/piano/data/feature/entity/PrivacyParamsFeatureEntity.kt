/*
 * Holds two arrays of privacy links, one for ads and one for analytics.
 */
package com.dradario.piano.data.feature.entity

import com.dradario.gdpr.st.PrivacyLink

internal class PrivacyParamsFeatureEntity(
    val adsLinks: Array<PrivacyLink>,
    val analyticsLinks: Array<PrivacyLink>
)
