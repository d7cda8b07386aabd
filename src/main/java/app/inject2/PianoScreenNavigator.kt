/*
 * Builds the Fragment for each screen of the piano app, extending the shared
 * CommonScreenNavigator. A Screen2 comes in carrying a type and optional data. The type picks one
 * fragment class, which is created through its no-argument constructor. If data is present, it is
 * wrapped in a Bundle under "ARG_PARAM_SCREEN_DATA" and set as the fragment's arguments. Named
 * types that are not matched here go to the superclass, and custom types must be AnalyticsEvent
 * values or creation throws. getTransitionAnimation separately chooses enter and pop-exit
 * animations from the same screen types.
 */
package app.inject2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import analytics.events4.AnalyticsEvent
import app.consent3.ConfigStore
import app.fragments.InjectableFragment
import app.instruments.ui.InstrumentsFragment
import app.navigation2.Screen2
import app.navigation2.ScreenType
import app.navigation2.ScreenType.NamedScreenType
import app.onboarding6.OnBoardingPagerFragment
import app.onboarding6.OnBoardingPriceFragment
import app.onboarding6.OnBoardingTrialFragment
import app.screens.PurchaseDialogFragment
import app.screens.PurchaseDialogFragment2
import app.screens.RewardsFragment
import app.screens.SongPreviewFragment
import specialoffer.SpecialOfferFragment
import app.stars.GetMoreStarsFragment
import app.selrovex.search.SelrovexSearchFragment
import app.subscription.ui.SubscriptionFragment
import app.tutorial2.OnBoardingFancyVideoFragment
import app.ui.dialog.GotItDialogFragment
import app.ui.gamestart.GameStartFragment
import app.ui.legal.LegalInfoDialog
import app.ui.overlay.OverlayFragment
import app.ui.preview.InstrumentPreviewFragment
import app.ui.premium.SplitPurchaseDialogFragment
import app.ui.premium.UnlockFragment
import app.ui.resume.ResumeGameFragment
import app.ui.timer.AdsTimerFragment
import app.ui.timer.SpinnerChoiceFragment
import app.unsubscribe.ui.UnsubscribeOfferFragment
import award.AwardInstrumentFragment
import award.AwardSongFragment
import com.dradario.piano.android.navigator.BundleFactory
import com.dradario.piano.android.navigator.CommonScreenNavigator
import com.dradario.piano.android.navigator.TransitionAnimation
import com.dradario.piano.games.music.keyboard.R
import ixrerio.IxreRioFragment
import dailymission3.TasksFragment
import game.dialog.GameDialogFragment
import game.dialog.ResultDialogFragment
import piano.ui.pause.PauseFragment
import piano.ui.pause.SelrovexPauseFragment
import rating.LikeDialogFragment
import rewards.ui.RewardFragment
import ui.instruments.InstrumentListFragment
import ui.offer.LightningOfferFragment
import ui.selrovex.SelrovexFragment

/**
 * All three constructor arguments are passed unchanged to CommonScreenNavigator, and the class
 * adds no fields. Each create call therefore builds a fresh fragment and keeps no reference to it.
 */
class PianoScreenNavigator(
        activity: FragmentActivity,
        lanviTecResolver: ConfigStore,
        faqFileUri: String
) : CommonScreenNavigator(activity, lanviTecResolver, faqFileUri) {

    /**
     * Only six NamedScreenType values get their own fragment here. Any other named type falls
     * through to the superclass mapping, so adding a branch here overrides whatever the base class
     * would build for that type.
     */
    override fun createInternalFragment(screen: Screen2<NamedScreenType, *>): Fragment {
        // screen.data may be null, and every branch below passes that null on as a null Bundle
        // rather than an empty one.
        val screenData = screen.data
        return when (screen.type) {
            NamedScreenType.IntimidationScreenType -> {
                // When screenData is null, let is skipped and bundle is null, so the fragment ends
                // up with no arguments at all. The receiving fragment has to read the same
                // "ARG_PARAM_SCREEN_DATA" key and cope with missing arguments.
                val bundle = screenData?.let { data2 ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data2)
                }
                // Class.newInstance calls the public no-argument constructor reflectively. A
                // fragment class without one compiles fine here but fails only when this screen is
                // opened.
                LegalInfoDialog::class.java.newInstance().apply { arguments = bundle }
            }
            // Same pattern as above: the optional data is wrapped under the shared key and
            // attached to a new instance of the chosen class.
            NamedScreenType.SpecialOfferScreenType -> {
                val bundle = screenData?.let { data2 ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data2)
                }
                SpecialOfferFragment::class.java.newInstance().apply { arguments = bundle }
            }
            NamedScreenType.RateUsScreenType -> {
                val bundle = screenData?.let { data2 ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data2)
                }
                LikeDialogFragment::class.java.newInstance().apply { arguments = bundle }
            }
            NamedScreenType.SplashScreenType -> {
                val bundle = screenData?.let { data2 ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data2)
                }
                // The splash type is mapped to a plain InjectableFragment rather than a
                // screen-specific subclass.
                InjectableFragment::class.java.newInstance().apply { arguments = bundle }
            }
            NamedScreenType.NoConnectionScreenType -> {
                val bundle = screenData?.let { data2 ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data2)
                }
                // The no-connection type reuses GotItDialogFragment, and the screen data is the
                // only thing distinguishing it.
                GotItDialogFragment::class.java.newInstance().apply { arguments = bundle }
            }
            NamedScreenType.UnsubscribeOfferScreenType -> {
                val bundle = screenData?.let { data2 ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data2)
                }
                UnsubscribeOfferFragment::class.java.newInstance().apply { arguments = bundle }
            }
            else -> super.createInternalFragment(screen)
        }
    }

    /**
     * Handles CustomScreenType screens. Only types that are also AnalyticsEvent values can be
     * built here, and every other custom type ends in an exception.
     */
    override fun createExternalFragment(screen: Screen2<ScreenType.CustomScreenType, *>): Fragment {
        val screenData = screen.data
        // The safe cast yields null for any CustomScreenType that is not an AnalyticsEvent. The
        // elvis then throws IllegalArgumentException naming that type, before any bundle or
        // fragment is built.
        val screenType = screen.type.let {
            (it as? AnalyticsEvent) ?: throw IllegalArgumentException("Unknown screen type $it, use ScreenType.Common or PianoScreenType instead!")
        }
        // This when is the return value and has no else branch, so it compiles only while it
        // covers every AnalyticsEvent case. A newly added AnalyticsEvent therefore forces a
        // matching branch here.
        return when (screenType) {
            AnalyticsEvent.OnBoardingFancyVideo -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // The onboarding types below each map to a different onboarding fragment, all of
                // which receive the optional data the same way.
                OnBoardingFancyVideoFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.OnBoardingInteractive -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                OnBoardingPagerFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.OnBoardingInteractivePaid -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                OnBoardingTrialFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.OnBoardingInteractiveMultisubs -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                OnBoardingPriceFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.Subscription -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                SubscriptionFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.LightningOffer -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                LightningOfferFragment::class.java.newInstance().apply { arguments = bundle }
            }
            // Complete opens RewardsFragment, while CompleteTrophy below opens the
            // SongPreviewFragment imported from app.screens.
            AnalyticsEvent.Complete -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                RewardsFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.CompleteTrophy -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                SongPreviewFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.CompleteSplit -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // CompleteSplit uses PurchaseDialogFragment, while SaveProgress further down uses
                // the separate PurchaseDialogFragment2 class.
                PurchaseDialogFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.Game -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                GameDialogFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.GameFail -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // Two failure types map to different fragments: GameFail to SpinnerChoiceFragment
                // and GameFailNew to AdsTimerFragment.
                SpinnerChoiceFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.GameFailNew -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                AdsTimerFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.GamePause -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // GamePause builds SelrovexPauseFragment, whereas TutorialPause builds
                // PauseFragment, so the two pause types do not share a fragment class.
                SelrovexPauseFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.GameResume -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                ResumeGameFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.GameStart -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                GameStartFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.EltaRa -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // EltaRa is mapped to the generic OverlayFragment.
                OverlayFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.Tutorial -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // Tutorial opens ResultDialogFragment, which lives in the game.dialog package next
                // to GameDialogFragment used for Game.
                ResultDialogFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.TutorialPause -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                PauseFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.Selrovex -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                SelrovexFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.SelrovexSearch -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                SelrovexSearchFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.Split -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // Split and FancySplit lead to different purchase fragments, UnlockFragment and
                // SplitPurchaseDialogFragment.
                UnlockFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.FancySplit -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                SplitPurchaseDialogFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.SaveProgress -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                PurchaseDialogFragment2::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.AllInstruments -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // AllInstruments and SimpleInstruments show two different instrument fragments
                // from separate packages.
                InstrumentsFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.SimpleInstruments -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                InstrumentListFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.DailyMission -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // DailyMission builds TasksFragment, and it is also the only type given the dialog
                // slide animation in getTransitionAnimation.
                TasksFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.IxreRio -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                IxreRioFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.SongAward -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                AwardSongFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.InstrumentAward -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // The two award types each have their own fragment, and both are also in the
                // slide-in animation set below.
                AwardInstrumentFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.MysteryBox -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // MysteryBox uses RewardFragment from rewards.ui, which is a different class from
                // the RewardsFragment used for Complete.
                RewardFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.BuySong -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // The fully qualified name is needed because the simple name SongPreviewFragment
                // is already imported from app.screens for CompleteTrophy.
                app.ui.preview.SongPreviewFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.BuyInstrument -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // BuyInstrument mirrors BuySong, opening InstrumentPreviewFragment with the same
                // data handling.
                InstrumentPreviewFragment::class.java.newInstance().apply { arguments = bundle }
            }
            AnalyticsEvent.GetMoreStars -> {
                val bundle = screenData?.let { data ->
                    BundleFactory.create("ARG_PARAM_SCREEN_DATA", data)
                }
                // GetMoreStars is the last AnalyticsEvent case, and every case above must stay
                // listed for this when to compile without an else.
                GetMoreStarsFragment::class.java.newInstance().apply { arguments = bundle }
            }
        }
    }

    // Only the listed screens get custom enter / pop-exit animations; all others use none.
    override fun getTransitionAnimation(screen: Screen2<*, *>): TransitionAnimation? {
        // The when has no subject, so branches are tried in order and the first true condition
        // wins, and a type that matches none gets null. For example, BuySong is in the set and
        // gets the slide pair, DailyMission gets the dialog pair, and GamePause gets null.
        return when {
            // The set mixes AnalyticsEvent and NamedScreenType values and is rebuilt on every
            // call, with membership checked by equals. Testing CompleteTrophy with == gives the
            // same result as adding it to the set. Only the enter animation and popExit are
            // passed.
            screen.type in setOf(AnalyticsEvent.GameResume, AnalyticsEvent.GameStart, NamedScreenType.IntimidationScreenType, AnalyticsEvent.FancySplit, AnalyticsEvent.InstrumentAward, AnalyticsEvent.SongAward, AnalyticsEvent.BuySong, AnalyticsEvent.BuyInstrument, AnalyticsEvent.GetMoreStars) || screen.type == AnalyticsEvent.CompleteTrophy -> TransitionAnimation(R.anim.anim_slide_in, popExit = R.anim.anim_slide_out)
            // DailyMission slides down on enter and up on pop-exit, unlike the sideways slide of
            // the first branch.
            screen.type == AnalyticsEvent.DailyMission -> TransitionAnimation(R.anim.anim_slid_down_dialog, popExit = R.anim.anim_slid_up_dialog)
            else -> null
        }
    }
}
