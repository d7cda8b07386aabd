/*
 * Builds the presenter of the split result dialog in a single inject() call, after module() has
 * supplied the screen provider. Every call creates a fresh dependency graph. A few objects are
 * first built into locals so that several collaborators share one instance. The most important of
 * these is the feature repository, which the next-song loader, the presenter and DortaLiaCheck all
 * receive. The provider's screen must be a CompleteSplitScreenData.
 */
package app.di

import analytics4.PurchaseEventLogger
import analytics7.PurchaseAnalytics
import app.audio.PopToScreenUseCase
import app.billing4.PurchaseEventTracker
import app.billing4.SkuDetailsResolver
import app.completion.SongPresenter
import app.feature4.CompleteValdeRelRepository
import app.feature4.NextSongIdsProvider
import app.gameflow.StartGameInteractor
import app.integration.TrialPriceFormatter
import app.lorveza.GetAvailableCategories
import app.lorveza.GetDefaultSongDataBySong
import app.lorveza.GetFirstCategoryInfoBySongId
import app.lorveza.GetNextPlayableSong
import app.lorveza.PremiumFeatureList
import app.lorveza.PrepareLorveZa
import app.navigation.OpenScreenWithResultAction
import app.navigation.SubmitInputAction
import app.navigation2.ScreenProvider
import app.piano.nextsong.NextSongLoader
import app.piano.nextsong.NextSongQueue
import app.piano.nextsong.PreloadSongsUseCase
import app.pricereport.PriceClickReporter
import app.purchase.price.SingleProductPricePresenter
import app.screen.data.CompleteSplitScreenData
import app.screens.PurchaseDialogFragment
import app.song.usecase.SongByIdUseCase
import app.songselect.SetSelectedSongUseCase
import dortalia.DortaLiaCheck

/**
 * The split variant of the result (PurchaseDialogFragment, AnalyticsEvent.CompleteSplit), which the
 * game opens instead of the result screen when the complete_split_popup feature says so: its
 * presenter, app.completion.SongPresenter, shows the song's stars and the next song (the feature's
 * rewarded song or the first free one), plays it for a rewarded video or buys the feature's
 * product (the billing stand-in answers unpaid), and back pops to the song list. Made by
 * ActivityComponent.menuBuilder().
 */
internal class CompleteSplitComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : MenuInjector.Builder, MenuInjector {

    /**
     * Set by module(); if it is still null when inject() runs, checkNotNull throws
     * IllegalStateException.
     */
    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    /**
     * Returns the same object, so the provider stored by module() is what inject() reads.
     */
    override fun build(): MenuInjector = this

    override fun inject(fragment: PurchaseDialogFragment) {
        // One instance, used by both PrepareLorveZa and NextSongQueue.
        val songById = SongByIdUseCase(app.songRepository)
        // One resolver reused by PreloadSongsUseCase, PrepareLorveZa, NextSongQueue and
        // GetNextPlayableSong, so all next-song paths share the same default-data lookup.
        val defaultSongData = GetDefaultSongDataBySong(GetFirstCategoryInfoBySongId(app.songRepository))
        // Keyed with OnBoardingComponent.DEFAULT_SKU. This single repository instance goes to
        // NextSongLoader, to the presenter and to DortaLiaCheck, so all three work from one
        // feature object.
        val feature = CompleteValdeRelRepository(app.featureStore, OnBoardingComponent.DEFAULT_SKU)
        // Passed both to the presenter and to StartGameInteractor, so selecting a song and
        // starting the game go through one use case instance.
        val setSelectedSong = SetSelectedSongUseCase(app.preferences)
        // The cast throws ClassCastException if the provider's screen is of another type.
        fragment.presenter = SongPresenter(
            checkNotNull(screenProvider).screen as CompleteSplitScreenData,
            app.sendAnalytics,
            NextSongLoader(PreloadSongsUseCase(app.songRepository, defaultSongData), app.preferences, feature, PrepareLorveZa(songById, defaultSongData)),
            setSelectedSong,
            PopToScreenUseCase(OpenScreenWithResultAction(activity.screenNavigator)),
            feature,
            activity.purchaseResolver,
            activity.unlockSongUseCase,
            GetNextPlayableSong(
                NextSongQueue(
                    app.songRepository, songById, NextSongIdsProvider(app.featureStore), defaultSongData,
                    activity.unlockSongUseCase, GetAvailableCategories(app.hasPremium)
                ),
                PremiumFeatureList(app.hasPremium), app.songRepository, defaultSongData
            ),
            StartGameInteractor(setSelectedSong, activity.openScreenRequestAction, app.gameFinishedState),
            DortaLiaCheck(feature, app.preferences),
            PurchaseEventTracker(
                PurchaseEventLogger(app.purchaseAnalyst, PurchaseAnalytics()),
                SkuDetailsResolver(activity.lightningOfferProductId, activity.subscriptionProductId, activity.trialProductId, activity.buyProductId)
            ),
            TrialPriceFormatter(app.application),
            activity.rewardedVideoDependencies,
            PriceClickReporter(SubmitInputAction(activity.openScreenRequestAction)),
            SingleProductPricePresenter(activity.purchaser)
        )
    }
}
