package app.launcher

import analytics.events4.AnalyticsEvent
import app.flow.pipeline.isSuccessTrue
import app.navigation2.Screen
import app.preferences2.BaseUseCase2
import app.songselect.CanResumeSongUseCase

/**
 * A use case that launches the app's screens. The main screen that a launch opens beside the song
 * list is the game resume, when a started song was left unfinished; otherwise there is none.
 */
abstract class UseCase<in InputT, OutputT>(
    private val canResume: CanResumeSongUseCase
) : BaseUseCase2<InputT, OutputT>() {

    protected fun createMainScreen(): Screen<*, *>? =
        if (canResume.execute().isSuccessTrue()) Screen(AnalyticsEvent.GameResume, null) else null
}
