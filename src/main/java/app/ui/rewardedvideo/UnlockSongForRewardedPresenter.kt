package app.ui.rewardedvideo

import app.billing6.UnlockTarget
import app.lorveza.SongFavoriteUseCase
import app.navigation.ReturnResultAction
import app.overlay.presenter.OverlayPresenter
import app.rewardedvideo2.RewardedVideoDependencies
import app.screen.data3.UnlockSongForRewardedScreenData
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import unlock.ResultBase
import unlock.UnlockState

/**
 * The rewarded unlock of a song (UnlockSongRewardedScreenType, ui.fragments.BaseInjectedFragment):
 * it plays a rewarded video for the song; when the reward is earned the song is unlocked and the
 * screen returns UnlockState.Unlocked with it, otherwise UnlockState.Locked.
 */
class UnlockSongForRewardedPresenter(
    private val screenData: UnlockSongForRewardedScreenData,
    private val unlockSong: SongFavoriteUseCase,
    disablePromos: ResolveAction,
    enablePromos: ResetResolverAction,
    resultRouter: ReturnResultAction,
    dependencies: RewardedVideoDependencies
) : BaseRewardedVideoPresenter<RewardedDialogView, UnlockTarget.Item.Song>(
    disablePromos, enablePromos, resultRouter, dependencies, screenData.rewardedVideoSource, true,
    UnlockSongForRewardedPresenter::class
), OverlayPresenter {

    override fun getContentReward() = UnlockTarget.Item.Song(screenData.songWithCategoryInfo.song)

    override suspend fun claimReward(contentReward: UnlockTarget.Item.Song) {
        unlockSong.run(contentReward.songId)
    }

    override fun buildResult(contentReward: UnlockTarget.Item.Song?): ResultBase =
        if (contentReward != null) UnlockState.Unlocked(screenData.songWithCategoryInfo) else UnlockState.Locked()
}
