package app.splitscreen

import app.analytics.usecase.SendAnalyticsUseCase
import app.integration.TrialPriceFormatter
import app.lorveza.SongFavoriteUseCase
import app.pricereport.PriceClickReporter
import app.purchase.price.SingleProductPricePresenter
import app.rewardedvideo2.RewardedVideoDependencies
import app.song.usecase.LoadUnlockFeaturesUseCase
import app.splitscreen2.YearlyTrialFeature
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler

/**
 * Bundles what SplitScreenPresenter needs: the rewarded video, the legal links and the price of
 * the split screen's product, the purchase and its shown event, the promo switch, the unlock of a
 * song and whether premium songs may be unlocked by a video.
 */
class SplitScreenDependencies(
    val rewardedVideoDependencies: RewardedVideoDependencies,
    val legalInfoPresenter: PriceClickReporter,
    val purchasePricePresenter: SingleProductPricePresenter,
    val unlockSongFeatureEnabled: LoadUnlockFeaturesUseCase,
    val makePurchase: PurchaseHandler,
    val disablePromos: ResolveAction,
    val enablePromos: ResetResolverAction,
    val unlockSong: SongFavoriteUseCase,
    val analytics: SendAnalyticsUseCase,
    val purchaseShownEvent: PurchaseEventTracker,
    val splitScreenSku: YearlyTrialFeature,
    val localizationResolver: TrialPriceFormatter
)
