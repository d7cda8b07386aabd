/*
 * Notification promo that copies three creative texts at construction and serves them as links:
 * the title as primary, the close button text as secondary and the body text as tertiary.
 */
package app.promo.model

import com.dradario.custompromos.promos.promo.PromoType
import creative.NotificationCreative

class NotificationPromo(
        promoConfigData: PromoBundle,
        creative: NotificationCreative
) : AbstractPromo(PromoType.NOTIFICATION, promoConfigData), PromoLinks {
    private val title = creative.titleText
    private val body = creative.bodyText
    private val buttonText = creative.closeButtonText

    override fun getPrimaryLink() = title
    override fun getSecondaryLink() = buttonText
    override fun getTertiaryLink() = body
}
