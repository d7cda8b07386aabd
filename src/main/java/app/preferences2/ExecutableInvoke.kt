package app.preferences2

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * Lets a use case be called like a function: useCase(input) runs execute(input).
 */
operator fun <InputT, OutputT> Executable<InputT, OutputT>.invoke(input: InputT): Either<Failure, OutputT> = execute(input)
