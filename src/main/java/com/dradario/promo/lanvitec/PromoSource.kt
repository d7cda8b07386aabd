package com.dradario.promo.lanvitec

/**
 * Where a cross promotion was opened from: its type and the link it carries.
 */
sealed class PromoSource(val type: String, val url: String) {

    /** A card of the more-apps screen; count is the card's index. */
    class MoreApps(val count: Int, url: String) : PromoSource("more_apps", url)

    /** A popup such as the exit dialog or a promo. */
    class Popups(url: String) : PromoSource("popups", url)

    object NullPromo : PromoSource("none", "")
}
