/*
 * Opens a screen pair and supplies song data through the two hooks that StateTrackingUseCase
 * leaves to subclasses; the order in which the base class calls them is set there. The constructor
 * hands the song-selection use case and a boolean preference straight to the base class. Opening
 * screens first asks firstGameUseCase for a Boolean that picks the destination. A selrovex screen
 * is then opened ahead of that destination in one command. Song data is a lookup of default data
 * for the input's song.
 */
package app.gameflow

import analytics.event2.GameEvent
import analytics.events4.AnalyticsEvent
import analytics3.FlowEvent
import analytics9.SelrovexSection
import app.either.Either
import app.firstgame.FirstGameUseCase
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.gamescreen.GameScreenData
import app.navigation.OpenScreensCommand
import app.navigation2.Screen2
import app.preferences.BooleanPreference
import app.screen.data.SelrovexScreenData
import app.song.Song
import app.songs2.SongData
import app.lorveza.GetDefaultSongDataBySong
import app.songselect.SetSelectedSongUseCase
import com.dradario.piano.domain.exception.Failure
import screens.ScreenSourceViewModel

/**
 * Only the last three parameters are kept as fields; the first two are used only by the base
 * class.
 */
class GameFirstLaunchUseCase(
	repository: SetSelectedSongUseCase,
	gameFinishedStateHolder: BooleanPreference,
	private val defaultSongData: GetDefaultSongDataBySong,
	private val openScreensCommand: OpenScreensCommand,
	private val firstGameUseCase: FirstGameUseCase,
) : StateTrackingUseCase<GameFirstLaunchUseCase.Input>(repository, gameFinishedStateHolder) {

	/**
	 * Holds one source per possible destination, and only the one for the branch that
	 * resolveGameFlow takes ends up in a screen.
	 */
	data class Input(
		val song: Song,
		val instrumentsSource: SelrovexSection,
		val gameSource: GameEvent,
	)

	/**
	 * true from firstGameUseCase gives the SimpleInstruments screen built from instrumentsSource,
	 * and false gives the Game screen built from gameSource. A Left from firstGameUseCase reaches
	 * the caller untouched.
	 */
	private suspend fun resolveGameFlow(input: Input): Either<Failure, Screen2<*, *>> {
		return firstGameUseCase.run(Unit).map {
			if (it) {
				Screen2(
					type = AnalyticsEvent.SimpleInstruments,
					data = ScreenSourceViewModel(input.instrumentsSource),
				)
			} else {
				Screen2(
					type = AnalyticsEvent.Game,
					data = GameScreenData(source = input.gameSource)
				)
			}
		}
	}

	/**
	 * The selrovex screen is passed first and the resolved screen second. If resolving the flow
	 * fails, no screens are opened and that failure is returned.
	 */
	override suspend fun updateGameFinishedState(input: Input): Either<Failure, Unit> {
		// This screen is built before the flow is resolved and is simply unused when resolving
		// fails.
		val selrovexScreen: Screen2<AnalyticsEvent.Selrovex, SelrovexScreenData> = Screen2(
			type = AnalyticsEvent.Selrovex,
			data = SelrovexScreenData(FlowEvent.FIRST_GAME_FLOW_LAUNCH),
		)
		val gameScreenData: Either<Failure, Screen2<*, *>> = resolveGameFlow(input)

		// The open command runs only on a Right, and its own Either, success or failure, becomes
		// the method's result.
		return gameScreenData.flatMapSuspending {
			openScreensCommand.run(arrayOf(selrovexScreen, it))
		}
	}

	/**
	 * Loads the default data for the input's song; a failed lookup is passed on as is.
	 */
	override suspend fun loadSongData(input: Input): Either<Failure, SongData> {
		return defaultSongData.run(GetDefaultSongDataBySong.RecordGameParams.RecordGameInput(input.song))
	}
}
