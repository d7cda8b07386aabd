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
import app.feed.HasEnoughStarsUseCase
import app.feed.IncreaseStarsHolderUseCase
import app.feed.IncreaseStarsUseCase
import app.feed.StarsCountUseCase
import app.game.screens.DefaultSessionHolder
import app.gameflow.StartGameInteractor
import app.gate.GateEvaluator
import app.gate.ShouldShowCheck
import app.instrument.audio.SoundFontCache
import app.instrument.audio.SoundFontInstrument
import app.integration.LocalizedCategoryNames
import app.library.PlaySongUseCase
import app.library.SearchSongsUseCase
import app.lorveza.GameProgressUseCase
import app.lorveza.GetAllSongs
import app.lorveza.OnBoardingEventSink
import app.lorveza.SongContentUseCase
import app.lorveza.SongFavoriteUseCase
import app.mapper2.SplitScreenTypeMapper
import app.mapper3.LockTypeMapper
import app.mvp.ViewPresenterInjector
import app.mvp2.BackPressHandler
import app.navigation.ReturnResultAction
import app.selrovex.search.SelrovexSearchFragment
import app.song.usecase.PrepareSongUseCase
import app.song.usecase.SongByIdUseCase
import app.song.usecase.SongMidiStore
import app.song.usecase.SongMp3PathUseCase
import app.song.usecase.SongMp3Store
import app.song.usecase.UnlockSongUseCase
import app.songselect.SetSelectedSongUseCase
import app.splitscreen2.SplitScreenUseCase
import app.splitscreen2.SplitSongUseCase
import androidx.fragment.app.Fragment
import factories.LoadMidiFileUseCase
import factories.PlaybackUseCase
import search.SearchPresenter

/**
 * The song list's search (SelrovexSearchFragment): its presenter searches the songs by the typed
 * words and shows them as song rows that play, unlock or buy as on the song list; back returns.
 * Made by ActivityComponent.selrovexSearchComponentBuilder().
 */
internal class SelrovexSearchComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : FragmentInjector.Builder, FragmentInjector {

    override fun bindView(fragment: Fragment) = this

    override fun build(): FragmentInjector = this

    override fun inject(fragment: SelrovexSearchFragment) {
        ViewPresenterInjector.injectPresenter(fragment, presenter())
    }

    private fun presenter(): SearchPresenter {
        val audioProcessor = SoundFontInstrument(app.bassAudio as SoundFontCache, app.audioSource)
        val filesRepository = ResourceFileRepository(
            app.application.filesDir.path, AssetPathConfig(), ConsentCheckUseCase(app.preferences, app.consentManager)
        )
        val selrovexRepository = SelrovexRepository(app.featureStore, LockTypeMapper())
        val starsCount = StarsCountUseCase(app.starsPreferences)
        val openScreenRequestAction = activity.openScreenRequestAction
        return SearchPresenter(
            audioProcessor,
            SearchSongsUseCase(app.songRepository, LocalizedCategoryNames(app.application)),
            LoadSelectedInstrumentUseCase(
                LoadSelectedInstrument(GetSelectedInstrumentId(app.preferences), UnlockInstrumentsUseCase(app.instrumentRepository)),
                GetInstrumentByIdUseCase(app.instrumentRepository),
                audioProcessor
            ),
            app.contentSyncChannel,
            GateEvaluator(
                UnlockSongUseCase(selrovexRepository, CommonUnlockSongRepository(app.featureStore), app.hasPremium),
                ShouldShowCheck(selrovexRepository)
            ),
            app.hasPremium,
            PrepareSongUseCase(
                SongMp3Store(app.audioSource, app.songRepository, filesRepository),
                SongMidiStore(app.audioSource, app.songRepository, filesRepository)
            ),
            LoadMidiFileUseCase(app.audioSource),
            SongMp3PathUseCase(app.audioSource),
            PlaybackUseCase(app.bassMusicPlayer),
            app.sendAnalytics,
            RewardAdvtUseCase(activity.advtManager, app.sendAnalytics, DefaultSessionHolder()),
            StartGameInteractor(SetSelectedSongUseCase(app.preferences), openScreenRequestAction, app.gameFinishedState),
            openScreenRequestAction,
            SplitSongUseCase(SplitScreenUseCase(SplitScreenRepository(SplitScreenTypeMapper(), app.featureStore)), openScreenRequestAction),
            BackPressHandler(ReturnResultAction(activity.screenNavigator)),
            HasEnoughStarsUseCase(starsCount),
            SongContentUseCase(
                OnBoardingEventSink(),
                SongFavoriteUseCase(
                    PlaySongUseCase(
                        app.songRepository, SongByIdUseCase(app.songRepository), activity.gameProgressResolver,
                        GameProgressUseCase(starsCount, app.sendAnalytics, GetAllSongs(app.songRepository))
                    )
                ),
                IncreaseStarsUseCase(IncreaseStarsHolderUseCase(app.starsPreferences))
            )
        )
    }
}
