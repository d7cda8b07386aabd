/*
 * Provides top-level helpers: a always throws for local property references, while b through j
 * each wrap the given array in a new iterator of the matching element type.
 */
package kotlin.jvm.internal

import kotlin.collections.BooleanIterator
import kotlin.collections.ByteIterator
import kotlin.collections.CharIterator
import kotlin.collections.DoubleIterator
import kotlin.collections.FloatIterator
import kotlin.collections.IntIterator
import kotlin.collections.LongIterator
import kotlin.collections.ShortIterator

/**
 * The Nothing return type means callers can use it in any expression.
 */
public fun a(): Nothing = throw UnsupportedOperationException("Not supported for local property reference.")

public fun <T> b(array: Array<T>): Iterator<T> = ArrayIterator(array)
/**
 * Each primitive array gets its typed iterator, such as IntIterator with nextInt.
 */
public fun c(array: BooleanArray): BooleanIterator = ArrayBooleanIterator(array)
public fun d(array: ByteArray): ByteIterator = ArrayByteIterator(array)
public fun e(array: CharArray): CharIterator = ArrayCharIterator(array)
public fun f(array: DoubleArray): DoubleIterator = ArrayDoubleIterator(array)
public fun g(array: FloatArray): FloatIterator = ArrayFloatIterator(array)
public fun h(array: IntArray): IntIterator = ArrayIntIterator(array)
public fun i(array: LongArray): LongIterator = ArrayLongIterator(array)
public fun j(array: ShortArray): ShortIterator = ArrayShortIterator(array)
