/*
 * loadAward looks the instrument up by id and wraps it with no song data. showAward then prepares
 * it in a launched coroutine and passes the base class an AwardData that carries the song data.
 * The view's spinner and its two error messages are driven only from that coroutine, and both
 * dialog buttons end in onBackPressed.
 */
package app.ui.songselect

import app.analytics.usecase.SendAnalyticsUseCase
import app.di5.GetInstrumentByIdUseCase
import app.di5.InstrumentStorage
import app.di5.PrepareInstrumentUseCase
import app.drasafen.PlayDrasaFenUseCase
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.flow.pipeline.peekFailureSuspending
import app.flow.pipeline.peekSuccess
import app.gameflow.StartGameInteractor
import app.lorveza.GetDefaultSongDataBySong
import app.mvp3.BaseContentAwardPresenter
import app.navigation.ReturnResultAction
import app.reward.model.InstrumentAward
import app.screen.data.AwardScreenData
import app.songselect.GetSelectedSongUseCase
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import kotlinx.coroutines.launch

/**
 * The instrument award popup: shows the awarded instrument; its play button fetches the
 * instrument's sound font, makes it the current instrument and starts the selected song with it.
 * While that is prepared the spinner shows; a failure raises the no-internet or the error message,
 * whose button closes the popup.
 */
internal class InstrumentAwardPresenter(
    screenData: AwardScreenData<InstrumentAward>,
    popScreenAsync: ReturnResultAction,
    startGameFlowUseCase: StartGameInteractor,
    analytics: SendAnalyticsUseCase,
    playDrasaFenAsync: PlayDrasaFenUseCase,
    private val getInstrumentById: GetInstrumentByIdUseCase,
    private val prepareInstrument: PrepareInstrumentUseCase,
    private val instrumentStorage: InstrumentStorage,
    private val getSelectedSong: GetSelectedSongUseCase,
    private val getDefaultSongData: GetDefaultSongDataBySong
) : BaseContentAwardPresenter<ErrorView, InstrumentAward, Instrument<*>>(
    screenData,
    popScreenAsync,
    startGameFlowUseCase,
    analytics,
    playDrasaFenAsync,
    emptyList()
), ErrorPresenter {

    /**
     * The second field is null here because the song data is only known after showAward has
     * prepared the instrument.
     */
    override suspend fun loadAward(): Either<Failure, AwardData<Instrument<*>>> =
        getInstrumentById.loadInstrument(award.instrumentId).map { AwardData(it, null) }

    override fun showAward(awardData: AwardData<Instrument<*>>) {
        // launch runs the steps in a coroutine, so showAward returns before the preparation ends.
        launch {
            view?.showSpinner()
            // Each step runs only if the one before succeeded: prepare the instrument, read the
            // selected song, then build that song's default data. The first failure is carried
            // through to the end unchanged.
            val songData = prepareInstrument.run(awardData.content)
                .flatMapSuspending { getSelectedSong.run(Unit) }
                .flatMapSuspending { getDefaultSongData.run(GetDefaultSongDataBySong.RecordGameParams.RecordGameInput(it)) }
            // The spinner hides on both outcomes, before either the award or an error message
            // appears.
            view?.hideSpinner()
            songData.peekSuccess {
                // The instrument id is stored only once every step has succeeded, so a failure
                // stores nothing.
                instrumentStorage.execute(awardData.content.id)
                // The base class gets the same instrument, now with the song data filled in.
                super.showAward(AwardData(awardData.content, it))
            }.peekFailureSuspending { failure ->
                if (failure is Failure.NetworkConnection) view?.suspendReloadError() else view?.suspendClearError()
            }
        }
    }

    /**
     * Either button of the error message closes the popup the same way as back.
     */
    override fun onDialogPositiveClick() = onBackPressed()

    override fun onDialogNegativeClick() = onBackPressed()
}
