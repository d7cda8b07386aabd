/*
 * Builds, in its constructor, the use cases that a song row's actions need, from the app and
 * activity components. Properties initialize top to bottom, so audioProcessor must stay above
 * loadSelectedInstrument, filesRepository above prepareSong and selrovexRepository above
 * gateEvaluator. Each instance makes its own objects, so components that build separate instances
 * share only what the app and activity components already hold.
 */
package app.di

import ads.usecase.RewardAdvtUseCase
import app.consent.ConsentCheckUseCase
import app.content.AssetPathConfig
import app.content.ResourceFileRepository
import app.di5.GetInstrumentByIdUseCase
import app.di5.GetSelectedInstrumentId
import app.di5.LoadSelectedInstrument
import app.di5.LoadSelectedInstrumentUseCase
import app.di5.UnlockInstrumentsUseCase
import app.feature3.CommonUnlockSongRepository
import app.feature4.SelrovexRepository
import app.feature4.SplitScreenRepository
import app.feed.IncreaseStarsHolderUseCase
import app.feed.IncreaseStarsUseCase
import app.feed.StarsCountUseCase
import app.game.screens.DefaultSessionHolder
import app.gameflow.StartGameInteractor
import app.gate.GateEvaluator
import app.gate.ShouldShowCheck
import app.instrument.audio.SoundFontCache
import app.instrument.audio.SoundFontInstrument
import app.lorveza.OnBoardingEventSink
import app.lorveza.SongContentUseCase
import app.mapper2.SplitScreenTypeMapper
import app.mapper3.LockTypeMapper
import app.song.usecase.PrepareSongUseCase
import app.song.usecase.SongMidiStore
import app.song.usecase.SongMp3Store
import app.song.usecase.UnlockSongUseCase
import app.songselect.SetSelectedSongUseCase
import app.splitscreen2.SplitScreenUseCase
import app.splitscreen2.SplitSongUseCase

/**
 * What a song row's actions need (prelisten, play, unlock, buy with stars), built alike for the song
 * list and its search.
 */
internal class SongRowParts(app: AppComponent, activity: ActivityComponent) {
    /**
     * The cast throws ClassCastException unless app.bassAudio is a SoundFontCache; this same
     * processor is handed to loadSelectedInstrument below.
     */
    val audioProcessor = SoundFontInstrument(app.bassAudio as SoundFontCache, app.audioSource)
    /**
     * Files are resolved under the app's filesDir, with a consent check over app.preferences and
     * app.consentManager.
     */
    private val filesRepository = ResourceFileRepository(
        app.application.filesDir.path, AssetPathConfig(), ConsentCheckUseCase(app.preferences, app.consentManager)
    )
    /**
     * One repository serves both UnlockSongUseCase and ShouldShowCheck inside gateEvaluator.
     */
    private val selrovexRepository = SelrovexRepository(app.featureStore, LockTypeMapper())
    /**
     * Public so a component can build HasEnoughStarsUseCase on the same instance.
     */
    val starsCount = StarsCountUseCase(app.starsPreferences)
    val loadSelectedInstrument = LoadSelectedInstrumentUseCase(
        LoadSelectedInstrument(GetSelectedInstrumentId(app.preferences), UnlockInstrumentsUseCase(app.instrumentRepository)),
        GetInstrumentByIdUseCase(app.instrumentRepository),
        audioProcessor
    )
    val gateEvaluator = GateEvaluator(
        UnlockSongUseCase(selrovexRepository, CommonUnlockSongRepository(app.featureStore), app.hasPremium),
        ShouldShowCheck(selrovexRepository)
    )
    /**
     * The mp3 and midi stores read through the one filesRepository.
     */
    val prepareSong = PrepareSongUseCase(
        SongMp3Store(app.audioSource, app.songRepository, filesRepository),
        SongMidiStore(app.audioSource, app.songRepository, filesRepository)
    )
    /**
     * Splitting opens its screen through the activity's openScreenRequestAction, as startGame
     * does.
     */
    val splitSong = SplitSongUseCase(
        SplitScreenUseCase(SplitScreenRepository(SplitScreenTypeMapper(), app.featureStore)), activity.openScreenRequestAction
    )
    val rewardAdvt = RewardAdvtUseCase(activity.advtManager, app.sendAnalytics, DefaultSessionHolder())
    val startGame = StartGameInteractor(SetSelectedSongUseCase(app.preferences), activity.openScreenRequestAction, app.gameFinishedState)
    /**
     * Uses the activity's shared unlockSongUseCase, while gateEvaluator above builds its own
     * UnlockSongUseCase.
     */
    val songContent = SongContentUseCase(
        OnBoardingEventSink(),
        activity.unlockSongUseCase,
        IncreaseStarsUseCase(IncreaseStarsHolderUseCase(app.starsPreferences))
    )
}
