package app.completion

import app.stars2.ContentView
import dailymission.DailyMissionButtonView
import presenter.CompleteView

/**
 * The song-complete screen with rewards (app.screens.RewardsFragment): the stars count and the
 * gift button with its labels.
 */
interface RewardsView : CompleteView, DailyMissionButtonView, ContentView
