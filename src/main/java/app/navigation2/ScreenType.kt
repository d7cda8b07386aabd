/*
 * Defines the serializable kinds of screen, each carrying a string name. There is a closed family
 * of fixed singletons and an open abstract subclass that other code may extend.
 */
package app.navigation2

sealed class ScreenType(
    val name: String
) : java.io.Serializable {
    /**
     * Sealed with object members, so a when over them can be exhaustive. The name is the given
     * string, not the object's name: LanviTecScreenType gives cross_promo.
     */
    sealed class NamedScreenType(name: String): ScreenType(name) {
        object SplashScreenType: NamedScreenType("splash")
        object RestoreSplashScreenType: NamedScreenType("restore_splash")
        object ShareTextScreenType: NamedScreenType("share_text")
        object UrlViewerScreenType: NamedScreenType("url_viewer")
        object IntimidationScreenType: NamedScreenType("intimidation")
        object IntimidationLegalScreenType: NamedScreenType("intimidation_legal")
        object SpecialOfferScreenType: NamedScreenType("special_offer")
        object MoreAppsScreenType: NamedScreenType("more_apps")
        object UnlockSongRewardedScreenType: NamedScreenType("unlock_song_for_rewarded")
        object ReviewUsScreenType: NamedScreenType("review_us")
        object RateUsScreenType: NamedScreenType("rate_us")
        object LanviTecScreenType: NamedScreenType("cross_promo")
        object FaqScreenType: NamedScreenType("faq")
        object NoConnectionScreenType: NamedScreenType("no_connection")
        object UnsubscribeOfferScreenType: NamedScreenType("unsubscribe_offer")
    }
    /**
     * Open for extension, unlike NamedScreenType; nothing here checks that names are unique across
     * types.
     */
    abstract class CustomScreenType(screenName: String): ScreenType(screenName)
}
