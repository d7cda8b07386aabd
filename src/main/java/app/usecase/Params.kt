package app.usecase

import app.flow.pipeline.ResultHandler
import app.preferences2.BaseUseCase2

/**
 * The input of a use case that takes none.
 */
fun defaultParams() = Unit

/**
 * Readies the use case to run with this input in the application's scope, so it outlives the
 * screen that starts it; start() launches it.
 */
fun <InputT, OutputT> BaseUseCase2<InputT, OutputT>.load(input: InputT): ResultHandler<InputT, OutputT> =
    inScope(androidx.media.a_2.e()).input(input)
