/*
 * Extension helpers for railway-style handling of Either values whose Left holds a Failure and
 * whose Right holds a result. flatMap, map and their suspending forms run the next step only on
 * Right, while recoverWith and recoverSuspending run only on Left. The peek family runs a side
 * effect and returns the receiver unchanged, so it can sit anywhere in a chain. The getters
 * collapse a result to a nullable value, a default or an empty list. The list helpers fold several
 * Unit results into one.
 */
@file:JvmName("EitherKt")

package app.flow.pipeline

import app.flowutil.CategoryList
import app.flowutil.orFalse
import app.util.toNonEmptyListOrNull
import com.dradario.piano.domain.exception.Failure
import app.either.Either

const val zeroIndex = 0

/**
 * A single shared instance, returned by firstFailure and anySuccessOrFailure when no failure is
 * selected.
 */
val successUnit: Either<Failure, Unit> = Either.Right(Unit)

fun <T> right(value: T): Either<Failure, T> = Either.Right(value)

fun <T> T.toSuccess(): Either<Failure, T> = right(this)

/**
 * The JVM name is needed because this extension and right(value) would otherwise both compile to a
 * static right(Object) in EitherKt and clash.
 */
@JvmName("toRight")
fun <T> T.right(): Either<Failure, T> = right(this)

fun <OUTPUT, ANOTHER> Either<Failure, OUTPUT>.flatMap(onFlatMap: (OUTPUT) -> Either<Failure, ANOTHER>): Either<Failure, ANOTHER> {
    return when (this) {
        is Either.Left -> this
        is Either.Right -> onFlatMap(this.value)
    }
}

/**
 * Any Left is dropped here, so a failure also turns into Right(defaultValue). That is why the
 * return type can be narrowed to Either.Right.
 */
fun <OUTPUT : Any> Either<Failure, OUTPUT?>.rightOrDefault(defaultValue: OUTPUT): Either.Right<OUTPUT> {
    return Either.Right(getOrNull() ?: defaultValue)
}

fun <OUTPUT> Either<Failure, OUTPUT>.recoverWith(
    onFailureFlatMap: (Failure) -> Either<Failure, OUTPUT>
): Either<Failure, OUTPUT> {
    return when (this) {
        is Either.Right -> this
        is Either.Left -> onFailureFlatMap(this.value)
    }
}

fun Either.Left<Failure>.failure(): Failure = value

fun <OUTPUT> Either.Right<OUTPUT>.success(): OUTPUT = value

/**
 * The first Left is returned as is. For example, [Right, Left(a), Left(b)] gives Left(a), and an
 * empty list gives successUnit.
 */
fun List<Either<Failure, Unit>>.firstFailure(): Either<Failure, Unit> {
    return firstOrNull { it.isFailure() } ?: successUnit
}

// Success when at least one item succeeded, otherwise (including an empty list) a failure from failureProvider.
fun List<Either<Failure, Unit>>.anySuccessOrFailure(failureProvider: () -> Failure): Either<Failure, Unit> {
    return if (any { it.isSuccess() }) successUnit else Either.Left(failureProvider())
}

fun <OUTPUT, ANOTHER> Either<Failure, OUTPUT>.map(onMapResult: (OUTPUT) -> ANOTHER): Either<Failure, ANOTHER> {
    // Because this is built on flatMap, a Left passes through and onMapResult is never called for
    // it.
    return flatMap { value -> right(onMapResult(value)) }
}

/**
 * Unlike rightOrDefault, a Left stays a Left, and only Right(null) becomes Right(default).
 */
fun <OUTPUT : Any> Either<Failure, OUTPUT?>.mapNullTo(default: OUTPUT): Either<Failure, OUTPUT> {
    return map { value ->
        value ?: default
    }
}

fun <OUTPUT> Either<Failure, OUTPUT>.peek(function: (Either<Failure, OUTPUT>) -> Unit): Either<Failure, OUTPUT> {
    function(this)
    return this
}

fun <OUTPUT> Either<Failure, OUTPUT>.peekFailure(function: (Failure) -> Unit): Either<Failure, OUTPUT> {
    if (this is Either.Left) {
        function(this.value)
    }
    return this
}

suspend fun <OUTPUT> Either<Failure, OUTPUT>.peekFailureSuspending(function: suspend (Failure) -> Unit): Either<Failure, OUTPUT> {
    if (this is Either.Left) {
        function(this.value)
    }
    return this
}

fun <OUTPUT> Either<Failure, OUTPUT>.peekSuccess(function: (OUTPUT) -> Unit): Either<Failure, OUTPUT> {
    if (this is Either.Right) {
        function(this.value)
    }
    return this
}

suspend fun <OUTPUT> Either<Failure, OUTPUT>.peekSuccessSuspending(function: suspend (OUTPUT) -> Unit): Either<Failure, OUTPUT> {
    if (this is Either.Right) {
        function(this.value)
    }
    return this
}

fun <OUTPUT> Either<Failure, OUTPUT?>.getOrElse(default: OUTPUT): OUTPUT {
    // The default is returned both for a Left and for a Right holding null.
    return getOrNull() ?: default
}

fun <E> Either<Failure, List<E>>.getOrEmptyList(): List<E> {
    return getOrNull().orEmpty()
}

fun Either<Failure, Boolean>.isSuccessTrue(): Boolean {
    return getOrNull().orFalse()
}

/**
 * The safe cast yields null for a Left, so a Right(null) is indistinguishable from a failure here.
 */
fun <OUTPUT> Either<Failure, OUTPUT>.getOrNull(): OUTPUT? = (this as? Either.Right)?.value

fun <OUTPUT> Either<Failure, OUTPUT>.isFailure(): Boolean = this is Either.Left

fun <OUTPUT> Either<Failure, OUTPUT>.isSuccess(): Boolean = this is Either.Right

suspend fun <OUTPUT, ANOTHER> Either<Failure, OUTPUT>.flatMapSuspending(function: suspend (OUTPUT) -> Either<Failure, ANOTHER>): Either<Failure, ANOTHER> {
    return when (this) {
        is Either.Left -> this
        is Either.Right -> function(this.value)
    }
}

suspend fun <OUTPUT> Either<Failure, OUTPUT>.recoverSuspending(function: suspend (Failure) -> Either<Failure, OUTPUT>): Either<Failure, OUTPUT> {
    return when (this) {
        is Either.Right -> this
        is Either.Left -> function(this.value)
    }
}

suspend fun <OUTPUT, ANOTHER> Either<Failure, OUTPUT>.mapSuspending(onMapResult: suspend (OUTPUT) -> ANOTHER): Either<Failure, ANOTHER> {
    return flatMapSuspending { value -> right(onMapResult(value)) }
}

fun <E> List<E>.toNonEmptyEither(emptyListFailureProvider: () -> Failure): Either<Failure, CategoryList<E>> {
    // emptyListFailureProvider is invoked only when toNonEmptyListOrNull gives null, so building
    // the Failure costs nothing on the success path.
    return toNonEmptyListOrNull()?.let { Either.Right(it) } ?: Either.Left(emptyListFailureProvider())
}
