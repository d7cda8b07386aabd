package app.overlay.presenter

import app.game.screens.PopupType
import app.gameflow2.GameFailScreenEffect
import app.gameflow2.ResumeResult
import app.navigation.ReturnResultAction
import app.rewardedvideo2.RewardedVideoDependencies
import app.song.GameAction
import app.ui.rewardedvideo.BaseRewardedVideoPresenter
import app.ui.rewardedvideo.RewardedDialogView
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import unlock.ResultBase

/**
 * The game's skip-level offer (AnalyticsEvent.EltaRa, app.ui.overlay.OverlayFragment): it plays a
 * rewarded video at the skip-level placement as soon as it opens, and shows its close button once the
 * video has taken 8 s. An earned reward returns GameFailScreenEffect.Navigate, so the game skips
 * the level; closing without it returns ResumeResult, so the game resumes.
 */
class EltaRaPresenter(
    disablePromos: ResolveAction,
    enablePromos: ResetResolverAction,
    resultRouter: ReturnResultAction,
    dependencies: RewardedVideoDependencies
) : BaseRewardedVideoPresenter<RewardedDialogView, GameAction.NoAction>(
    disablePromos, enablePromos, resultRouter, dependencies, PopupType.GAME_SKIP_LEVEL, true,
    EltaRaPresenter::class
), OverlayPresenter {

    override fun getContentReward() = GameAction.NoAction()

    /** Nothing is handed out here: the game skips the level when it gets the result. */
    override suspend fun claimReward(contentReward: GameAction.NoAction) = Unit

    override fun buildResult(contentReward: GameAction.NoAction?): ResultBase =
        if (contentReward != null) GameFailScreenEffect.Navigate() else ResumeResult()
}
