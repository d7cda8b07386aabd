/*
 * Gathers small helpers: a Logger whose methods discard everything, a check that rethrows only
 * JVM-fatal errors, a binary search mapping a byte index to its segment in okio's
 * SegmentedByteString, and a list mapping that fails only when every element fails. The file-level
 * suppressions allow reaching okio's internal directory and segments members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.billing2

import app.either.Either
import app.flow.pipeline.getOrNull
import app.flow.pipeline.isFailure
import com.dradario.piano.domain.exception.Failure
import logging.Logger
import okio.SegmentedByteString

open class NoOpLogger : Logger {

    override fun logError(tag: String, message: String, t: Throwable?) {
    }

    override fun logWarning(tag: String, message: String, t: Throwable?) {
    }

    override fun logDebug(tag: String?, message: String) {
    }
}

/**
 * Rethrows only a VirtualMachineError, ThreadDeath or LinkageError; any other Throwable returns
 * normally so the caller can handle it.
 */
internal fun Throwable.rethrowFatal() {
    when (this) {
        is VirtualMachineError, is ThreadDeath, is LinkageError -> throw this
        else -> {}
    }
}

fun SegmentedByteString.segmentIndexOf(index: Int): Int {
    // The directory holds cumulative segment sizes, so search for index + 1
    val key = index + 1
    val directory = directory
    val segments = segments

    var min = 0
    var max = segments.size - 1
    // Example: segment sizes 3 and 5 give directory [3, 8]; index 2 searches key 3 and hits
    // segment 0 exactly, while index 3 searches key 4, misses, and returns insertion point 1.
    while (min <= max) {
        val mid = (min + max) ushr 1
        val midVal = directory[mid]

        when {
            midVal < key -> min = mid + 1
            midVal > key -> max = mid - 1
            else -> return mid
        }
    }
    // Not found: the insertion point is the segment index
    return min
}

fun <T, R> List<T>.mapOrFailure(mappingFailure: Failure, f: (T) -> Either<Failure, R>): Either<Failure, List<R>> {
    val result = map { f(it) }
    return when {
        // An empty list gives Right(empty). A non-empty list where every mapping fails gives
        // Left(mappingFailure). Otherwise results pass through getOrNull with nulls dropped, so
        // one success is enough to return Right.
        isNotEmpty() && result.all(Either<Failure, R>::isFailure) -> Either.Left(mappingFailure)
        else -> Either.Right(result.mapNotNull(Either<Failure, R>::getOrNull))
    }
}
