/*
 * System alert promo that copies four creative texts at construction and returns them through
 * PromoTexts. The headline is the title text, the body is the close button text, the footer is the
 * body text and the close label is the action button text.
 */
package app.promo.model

import com.dradario.custompromos.promos.promo.PromoType
import creative.SystemAlertCreative

class SystemAlertPromo(
        promoConfigData: PromoBundle,
        creative: SystemAlertCreative
) : AbstractPromo(PromoType.SYSTEM_ALERT, promoConfigData), PromoTexts {
    private val title = creative.actionButtonText
    private val message = creative.titleText
    private val positiveButton = creative.bodyText
    private val negativeButton = creative.closeButtonText

    override fun getHeadline() = message
    override fun getBody() = negativeButton
    override fun getFooter() = positiveButton
    override fun getCloseLabel() = title
}
