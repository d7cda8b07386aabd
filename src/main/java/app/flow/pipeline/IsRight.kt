package app.flow.pipeline

import app.either.Either

/**
 * True for a success.
 */
fun Either<*, *>.isRight(): Boolean = this is Either.Right
