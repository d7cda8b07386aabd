/*
 * Wires the search screen: the component is its own builder and injector, so bindView and build
 * hand back the same instance and only inject does work. Each inject builds a new SearchPresenter
 * from a fresh SongRowParts, which supplies the row actions, plus search-specific pieces taken
 * from the app and activity components. Because SongRowParts is also used by other components,
 * changing it changes their song rows too.
 */
package app.di

import app.feed.HasEnoughStarsUseCase
import app.integration.LocalizedCategoryNames
import app.library.SearchSongsUseCase
import app.mvp.ViewPresenterInjector
import app.mvp2.BackPressHandler
import app.navigation.ReturnResultAction
import app.selrovex.search.SelrovexSearchFragment
import app.song.usecase.SongMp3PathUseCase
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

    /**
     * The fragment is ignored and nothing is stored, so what inject builds never depends on the
     * fragment passed here.
     */
    override fun bindView(fragment: Fragment) = this

    override fun build(): FragmentInjector = this

    /**
     * Every call builds a new presenter graph, so two injects give two presenters that share only
     * the app- and activity-level objects.
     */
    override fun inject(fragment: SelrovexSearchFragment) {
        ViewPresenterInjector.injectPresenter(fragment, presenter())
    }

    private fun presenter(): SearchPresenter {
        // A single SongRowParts per presenter, so loadSelectedInstrument loads into the same
        // audioProcessor that is passed to the presenter as its first argument.
        val parts = SongRowParts(app, activity)
        val starsCount = parts.starsCount
        val openScreenRequestAction = activity.openScreenRequestAction
        // Arguments are positional and must follow SearchPresenter's constructor order;
        // HasEnoughStarsUseCase wraps the parts' own starsCount instance.
        return SearchPresenter(
            parts.audioProcessor,
            SearchSongsUseCase(app.songRepository, LocalizedCategoryNames(app.application)),
            parts.loadSelectedInstrument,
            app.contentSyncChannel,
            parts.gateEvaluator,
            app.hasPremium,
            parts.prepareSong,
            LoadMidiFileUseCase(app.audioSource),
            SongMp3PathUseCase(app.audioSource),
            PlaybackUseCase(app.bassMusicPlayer),
            app.sendAnalytics,
            parts.rewardAdvt,
            parts.startGame,
            openScreenRequestAction,
            parts.splitSong,
            BackPressHandler(ReturnResultAction(activity.screenNavigator)),
            HasEnoughStarsUseCase(starsCount),
            parts.songContent
        )
    }
}
