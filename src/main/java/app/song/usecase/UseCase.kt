package app.song.usecase

import app.catalog.Song
import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

abstract class UseCase<InputT : UseCase.Params> : BaseUseCase2<InputT, Unit>() {

    /**
     * Input carrying the song and flag; run passes both unchanged to canExecute and then, if
     * needed, to execute.
     */
    open class Params(val song: Song<*>, val isEnabled: Boolean)

    protected abstract fun canExecute(song: Song<*>, enabled: Boolean): Boolean

    protected abstract suspend fun execute(song: Song<*>, enabled: Boolean): Either<Failure, Unit>

    // When canExecute holds, execution is skipped and success is returned right away.
    override suspend fun run(input: InputT): Either<Failure, Unit> =
        if (canExecute(input.song, input.isEnabled)) successUnit else execute(input.song, input.isEnabled)
}
