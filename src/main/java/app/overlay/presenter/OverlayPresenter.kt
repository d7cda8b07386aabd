package app.overlay.presenter

import app.ui.rewardedvideo.RewardedDialogPresenter
import app.ui.rewardedvideo.RewardedDialogView

/**
 * The presenter of the game's skip-level overlay: a rewarded-video dialog (app.ui.overlay.OverlayFragment).
 */
interface OverlayPresenter : RewardedDialogPresenter<RewardedDialogView>
