package app.splitscreen

import analytics3.FlowEvent
import analytics9.SelrovexSection
import app.audio.PopToScreenUseCase
import app.billing6.UnlockTarget
import app.catalog.Song
import app.catalog.SongItem
import app.flow.pipeline.peekFailure
import app.gameflow.StartGameInteractor
import app.songs2.SongData
import app.ui.main.UnlockPresenter
import app.ui.main.UnlockView
import song.lock.LockedSongWithFeatureFlow

/**
 * The split screen of a locked song opened full screen (app.ui.premium.UnlockFragment, pushed by
 * app.splitscreen2.SplitSongUseCase): a bought or rewarded song goes on to its start (the
 * instrument choice, through StartGameInteractor) whichever screen the split was opened from; the
 * songs button, back and a failed start pop back to the song list.
 */
internal class SplitSongPresenter(
    lockedSong: LockedSongWithFeatureFlow,
    private val popToScreen: PopToScreenUseCase,
    private val startGame: StartGameInteractor,
    dependencies: SplitScreenDependencies
) : SplitScreenPresenter<UnlockView, Song<*>, SongItem<Song<*>>, LockedSongWithFeatureFlow>(lockedSong, dependencies),
    UnlockPresenter {

    private val legalLinks = dependencies.legalInfoPresenter

    override suspend fun completePurchase() {
        val songData = SongData(commonData.host, commonData.settings)
        startGame.execute(StartGameInteractor.Params.SettingsParams(songData, SelrovexSection.SPLIT))
            .peekFailure { finishScreen() }
    }

    override fun finishScreen() {
        popToScreen.execute(FlowEvent.SPLIT)
    }

    override fun displayReward(reward: UnlockTarget) {
        view?.showSpinner()
    }

    override fun hideReward(reward: UnlockTarget) {
        view?.hideSpinner()
    }

    override fun openPrivacyPolicy() = legalLinks.openPrivacyPolicy()

    override fun openTermsOfUse() = legalLinks.openTermsOfUse()
}
