/*
 * Declares a closed set of singleton screen types, each a subclass of ScreenType.CustomScreenType
 * built from a fixed snake_case string. Because the class is sealed, all subtypes live in this
 * file and a when over AnalyticsEvent can be exhaustive without an else branch. Every object
 * passes a distinct string, but nothing here enforces that, so check new entries against the list.
 */
package analytics.events4

import app.navigation2.ScreenType

/**
 * name is a plain constructor parameter, not a property, so it is only forwarded to the parent.
 */
sealed class AnalyticsEvent(name: String) : ScreenType.CustomScreenType(name) {
    object OnBoardingFancyVideo : AnalyticsEvent("on_boarding_fancy_video")
    object OnBoardingInteractive : AnalyticsEvent("on_boarding_interactive")
    object OnBoardingInteractivePaid : AnalyticsEvent("on_boarding_interactive_paid")
    object OnBoardingInteractiveMultisubs : AnalyticsEvent("on_boarding_interactive_multisubs")
    object Subscription : AnalyticsEvent("subscription")
    object LightningOffer : AnalyticsEvent("lightning_offer")
    object Selrovex : AnalyticsEvent("selrovex")
    object SelrovexSearch : AnalyticsEvent("selrovex_search")
    object Complete: AnalyticsEvent("complete")
    object CompleteTrophy: AnalyticsEvent("complete_trophy")
    object CompleteSplit: AnalyticsEvent("complete_split")
    object Game: AnalyticsEvent("game")
    object GameFail: AnalyticsEvent("game_fail")
    object GameFailNew: AnalyticsEvent("game_fail_new")
    object GamePause: AnalyticsEvent("game_pause")
    object GameResume: AnalyticsEvent("game_resume")
    object GameStart: AnalyticsEvent("game_start")
    /**
     * The object name and its string differ here: EltaRa passes "skip_level", and IxreRio below
     * passes "daily_gift".
     */
    object EltaRa: AnalyticsEvent("skip_level")
    object Tutorial: AnalyticsEvent("tutorial")
    object TutorialPause: AnalyticsEvent("tutorial_pause")
    object Split: AnalyticsEvent("split")
    object FancySplit: AnalyticsEvent("fancy_split")
    object SaveProgress: AnalyticsEvent("save_progress")
    object AllInstruments: AnalyticsEvent("all_instruments")
    object SimpleInstruments: AnalyticsEvent("simple_instruments")
    object DailyMission: AnalyticsEvent("daily_mission")
    object IxreRio: AnalyticsEvent("daily_gift")
    object SongAward: AnalyticsEvent("song_award")
    object InstrumentAward: AnalyticsEvent("instrument_award")
    object MysteryBox: AnalyticsEvent("mystery_box")
    object BuySong: AnalyticsEvent("buy_song")
    object BuyInstrument: AnalyticsEvent("buy_instrument")
    object GetMoreStars: AnalyticsEvent("get_more_stars")
}
