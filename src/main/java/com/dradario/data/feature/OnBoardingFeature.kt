/*
 * Extends CommonOnBoardingFeature, binds it to on_boarding and adds styling, product and layout
 * values for onboarding. Colors are kept as nullable strings, so any parsing into a color happens
 * elsewhere. Booleans default to false and every other property to null until assigned. Product
 * ids come in quarterly and yearly pairs for the intimidation popup, the no-trial offer and the
 * last page.
 */
package com.dradario.data.feature

import com.dradario.data.feature.entity.onboarding.OnBoardingAudioPackFeatureEntity
import com.dradario.data.feature.entity.onboarding.OnBoardingSubscriptionPeriodFeatureEntity
import com.dradario.data.feature.entity.onboarding.OnBoardingTypeFeatureEntity
import com.dradario.piano.data.feature.CommonOnBoardingFeature

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class OnBoardingFeature : CommonOnBoardingFeature() {
    /**
     * Exposed as a compile-time constant so other code can refer to the key without creating an
     * instance.
     */
    companion object {
        const val KEY = "on_boarding"
    }

    override val key = KEY

    @FieldAlias("sku")
    @FieldFlag
    var sku: String? = null

    @FieldAlias("audio_pack")
    @FieldFlag
    var audioPack: OnBoardingAudioPackFeatureEntity? = null

    @FieldAlias("buttons_text_color")
    @FieldFlag
    var buttonsTextColor: String? = null

    @FieldAlias("buttons_bg_color")
    @FieldFlag
    var buttonsBgColor: String? = null

    /**
     * A plain Boolean with a false default, so an absent value and an explicit false look the same
     * to readers.
     */
    @FieldAlias("is_cancel_anytime_visible")
    @FieldFlag
    var isCancelAnytimeVisible = false

    @FieldAlias("cancel_anytime_text_color")
    @FieldFlag
    var cancelAnytimeTextColor: String? = null

    @FieldAlias("cancel_anytime_stroke_color")
    @FieldFlag
    var cancelAnytimeStrokeColor: String? = null

    @FieldAlias("is_purchase_button_animated")
    @FieldFlag
    var isPurchaseButtonAnimated = false

    /**
     * The property name differs from its alias ob_type; search by both when tracing where it is
     * used.
     */
    @FieldAlias("ob_type")
    @FieldFlag
    var onBoardingType: OnBoardingTypeFeatureEntity? = null

    @FieldAlias("is_need_page_indicator")
    @FieldFlag
    var isNeedPageIndicator = false

    @FieldAlias("is_need_before_tutorial")
    @FieldFlag
    var isNeedBeforeTutorial = false

    @FieldAlias("subscription_period_for_attributed_users")
    @FieldFlag
    var subscriptionPeriodForAttributedUsers: OnBoardingSubscriptionPeriodFeatureEntity? = null

    @FieldAlias("sku_on_intimidation_popup_quarterly")
    @FieldFlag
    var skuOnIntimidationPopupQuarterly: String? = null

    @FieldAlias("sku_on_intimidation_popup_yearly")
    @FieldFlag
    var skuOnIntimidationPopupYearly: String? = null

    @FieldAlias("sku_without_trial_quarterly")
    @FieldFlag
    var skuWithoutTrialQuarterly: String? = null

    @FieldAlias("sku_without_trial_yearly")
    @FieldFlag
    var skuWithoutTrialYearly: String? = null

    @FieldAlias("sku_on_last_page_quarterly")
    @FieldFlag
    var skuOnLastPageQuarterly: String? = null

    @FieldAlias("sku_on_last_page_yearly")
    @FieldFlag
    var skuOnLastPageYearly: String? = null
}
