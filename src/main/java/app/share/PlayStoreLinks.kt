/*
 * Builds store links for exit-popup promos and turns ad type codes into names.
 */
package app.share

import app.exit.dialog.ExitApp
import java.util.Locale

/**
 * Helpers for Play Store links and ad type names.
 */
object PlayStoreLinks {

    /**
     * The target package fills the first placeholder. The second gets an encoded '=' plus the
     * source slug and "_popups", so slug abc gives %3Dabc_popups, and a null source gives
     * %3Dnull_popups.
     */
    @JvmStatic
    fun playStoreLink(promoType: Int, fromSelf: ExitApp?, to: ExitApp) =
            String.format(Locale.ENGLISH, storeUrlFormat(promoType), to.packageName,
                    "%3D" + fromSelf?.slug.toString() + "_popups")

    /**
     * Only type 1, the exit popup, has a format, and any other value throws NullPointerException.
     */
    @JvmStatic
    fun storeUrlFormat(promoTypeExitPopup: Int) =
            when (promoTypeExitPopup) {
                PROMOTION_TYPE_EXIT_POPUP -> PLAY_STORE_URL_FORMAT_EXIT_POPUP
                else -> throw NullPointerException()
            }

    /**
     * Appends to the receiver itself and returns the whole builder contents, not just the added
     * part.
     */
    @JvmStatic
    fun StringBuilder.appendToBuilder(value: Int, suffix: String): String {
        append(value)
        append(suffix)
        return toString()
    }

    /**
     * An unknown code returns the text "null", not a null reference.
     */
    @JvmStatic
    fun adTypeName(ad_banner: Int) =
            when (ad_banner) {
                AD_BANNER -> "BANNER"
                AD_INTERSTITIAL -> "INTERSTITIAL"
                AD_REWARDED -> "REWARDED_VIDEO"
                else -> "null"
            }

    private const val PROMOTION_TYPE_EXIT_POPUP = 1

    private const val AD_BANNER = 1

    private const val AD_INTERSTITIAL = 2

    private const val AD_REWARDED = 3

    private const val PLAY_STORE_URL_FORMAT_EXIT_POPUP = "https://play.google.com/store/apps/details?id=%1\$s&referrer=utm_source%2\$s"
}
