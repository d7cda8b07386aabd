package app.presentation.game

import analytics.events4.AnalyticsEvent

internal suspend fun GamePresenter.startGame() {
        // The session is finished before the EltaRa command is handled.
        finishGameSession()
        handleCommand(AnalyticsEvent.EltaRa)
    }
