package app.di

import app.feature4.GameFeatureRepository
import app.game.resume.ResumePresenter
import app.gameflow.FeatureGameEnabledUseCase
import app.gameflow.StartGameInteractor
import app.navigation.ReturnResultAction
import app.song.usecase.SongByIdUseCase
import app.songselect.GetSelectedSongUseCase
import app.songselect.SelectSongUseCase
import app.songselect.SetSelectedSongUseCase
import app.ui.resume.ResumeGameFragment
import domain.actions.ConfigOfferAction
import domain.actions.SendPromoEventAction
import inject.presenters.ResetSelectedSong

/**
 * The resume prompt (ResumeGameFragment) the launch opens over the song list when a song was left
 * unfinished: it shows that song and continues its game, or marks it finished and closes. Made by
 * ActivityComponent.progressBuilder().
 */
internal class ResumeComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : ProgressInjector.Builder, ProgressInjector {

    override fun build(): ProgressInjector = this

    override fun inject(fragment: ResumeGameFragment) {
        fragment.presenter = ResumePresenter(
            SendPromoEventAction(ConfigOfferAction(app.promoEventsChannel)),
            ReturnResultAction(activity.screenNavigator),
            SelectSongUseCase(GetSelectedSongUseCase(SongByIdUseCase(app.songRepository), app.preferences), app.preferences),
            StartGameInteractor(SetSelectedSongUseCase(app.preferences), activity.openScreenRequestAction, app.gameFinishedState),
            FeatureGameEnabledUseCase(GameFeatureRepository(app.featureStore)),
            ResetSelectedSong(app.preferences)
        )
    }
}
