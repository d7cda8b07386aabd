package usecase

import app.either.Either
import app.preferences2.BaseUseCase2
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

/**
 * Lets a use case be called like a function: useCase(input) runs execute(input).
 */
operator fun <InputT, OutputT> Executable<InputT, OutputT>.invoke(input: InputT): Either<Failure, OutputT> = execute(input)

/**
 * Lets a use case that takes no input (Unit) be called like a function: useCase() runs execute(Unit).
 */
operator fun <OutputT> Executable<Unit, OutputT>.invoke(): Either<Failure, OutputT> = execute(Unit)

/**
 * Runs a use case that takes no input (Unit) and suspends until its result.
 */
suspend fun <OutputT> BaseUseCase2<Unit, OutputT>.executeOrDefault(): Either<Failure, OutputT> = executeOrDefault(Unit)

suspend fun <OutputT> BaseUseCase2<Unit, OutputT>.run(): Either<Failure, OutputT> = run(Unit)

/**
 * Lets a use case that takes no input (Unit) be called like a function: useCase() suspends until
 * its result.
 */
suspend operator fun <OutputT> BaseUseCase2<Unit, OutputT>.invoke(): Either<Failure, OutputT> = executeOrDefault(Unit)

/**
 * In a coroutine, useCase(input) suspends until the result instead of blocking the thread.
 */
suspend operator fun <InputT, OutputT> BaseUseCase2<InputT, OutputT>.invoke(input: InputT): Either<Failure, OutputT> = executeOrDefault(input)
