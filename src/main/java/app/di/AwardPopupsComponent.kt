/*
 * Wires the presenters of two award fragments from dependencies held by AppComponent and
 * ActivityComponent. One object is both builder and injector: module() stores the screen provider,
 * build() returns the same object, and each inject() reads the provider's current screen as the
 * award data. Both presenters draw on the same helper properties, which are get()-only, so every
 * read builds fresh instances. module() must run before either inject(), or the checkNotNull there
 * throws IllegalStateException.
 */
package app.di

import app.di5.GetInstrumentByIdUseCase
import app.di5.InstrumentStorage
import app.di5.PrepareInstrumentUseCase
import app.domain.songs2.SongLoadUseCase
import app.drasafen.PlayDrasaFenUseCase
import app.drasafen.PresenterProvider as PlayDrasaFenProvider
import app.gameflow.StartGameInteractor
import app.lorveza.GetDefaultSongDataBySong
import app.lorveza.GetFirstCategoryInfoBySongId
import app.lorveza.PrepareLorveZa
import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.reward.model.InstrumentAward
import app.reward.model.SongAward
import app.screen.data.AwardScreenData
import app.song.usecase.SongByIdUseCase
import app.songselect.GetSelectedSongUseCase
import app.songselect.SetSelectedSongUseCase
import app.sound.usecase.PlayAssetSoundUseCase
import app.ui.songselect.InstrumentAwardPresenter
import audio.assets.DrasaFenRepository
import award.AwardInstrumentFragment
import award.AwardSongFragment
import award.LoaderBinder
import ui.MessageDialog

/**
 * The award popups that a claimed daily mission or gift opens (AwardScreenData): the song award
 * (AwardSongFragment, presenter SongLoadUseCase), whose play button starts the awarded song, and
 * the instrument award (AwardInstrumentFragment, InstrumentAwardPresenter), whose play button
 * starts the selected song with the awarded instrument; "later" closes either. Made by
 * ActivityComponent.getChordBuilder() and getScoreboardBuilder().
 */
internal class AwardPopupsComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : ChordInjector.Builder, ChordInjector, ScoreboardInjector.Builder, ScoreboardInjector {

    /**
     * Null until module() runs, and kept across calls because build() hands back this same object.
     */
    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    /**
     * Returns this, so the provider stored by module() is the one inject() later reads.
     */
    override fun build() = this

    /**
     * A get()-only property: every read constructs a new StartGameInteractor, so the two
     * presenters never receive the same instance.
     */
    private val startGame get() = StartGameInteractor(SetSelectedSongUseCase(app.preferences), activity.openScreenRequestAction, app.gameFinishedState)

    /**
     * The sound use case and the repository are passed as lambdas, so they are built only when the
     * provider calls them; the provider's result is then cast to PlayDrasaFenUseCase.
     */
    private val playAwardSound get() = PlayDrasaFenProvider({ PlayAssetSoundUseCase(app.soundEffectPlayer) }, { DrasaFenRepository(app.assetPathConfig) }).get() as PlayDrasaFenUseCase

    private val defaultSongData get() = GetDefaultSongDataBySong(GetFirstCategoryInfoBySongId(app.songRepository))

    @Suppress("UNCHECKED_CAST")
    override fun inject(fragment: AwardSongFragment) {
        // Type arguments are erased at runtime, so this cast only checks that the screen is an
        // AwardScreenData; whether it holds a SongAward is not checked here.
        fragment.presenter = SongLoadUseCase(
            checkNotNull(screenProvider).screen as AwardScreenData<SongAward>,
            ReturnResultAction(activity.screenNavigator), startGame, app.sendAnalytics, playAwardSound,
            PrepareLorveZa(SongByIdUseCase(app.songRepository), defaultSongData)
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun inject(fragment: AwardInstrumentFragment) {
        // Two separate GetInstrumentByIdUseCase instances are built over the same repository, one
        // passed directly and one inside PrepareInstrumentUseCase.
        fragment.presenter = InstrumentAwardPresenter(
            checkNotNull(screenProvider).screen as AwardScreenData<InstrumentAward>,
            ReturnResultAction(activity.screenNavigator), startGame, app.sendAnalytics, playAwardSound,
            GetInstrumentByIdUseCase(app.instrumentRepository),
            PrepareInstrumentUseCase(app.audioSource, app.songFileStore, app.instrumentRepository, GetInstrumentByIdUseCase(app.instrumentRepository)),
            InstrumentStorage(app.preferences),
            GetSelectedSongUseCase(SongByIdUseCase(app.songRepository), app.preferences),
            defaultSongData
        )
        // requireActivity() throws if the fragment is not attached, so this inject() must run
        // while the fragment has an activity.
        LoaderBinder.bindLoader(fragment, MessageDialog(fragment.requireActivity()))
    }
}
