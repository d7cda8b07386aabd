/*
 * Shared helpers for the English language code, sealed-class object lookup, path tails, and
 * defaults for nullable Boolean, Float and Int values.
 */
@file:JvmName("CommonValuesKt")

package app.flowutil

import java.util.Locale
import kotlin.reflect.KClass

val englishLanguage: String = Locale.ENGLISH.language

fun <T : Any> KClass<T>.sealedObjects(): Sequence<T> =
    sealedSubclasses
        .asSequence()
        .mapNotNull { it.objectInstance } as Sequence<T>

/**
 * With no separator present, the whole path is returned.
 */
fun afterLastSeparator(path: String): String = path.substringAfterLast(fileSeparator)

fun Boolean?.orFalse() = this ?: false

fun Boolean?.orTrue() = this ?: true

fun Boolean?.isTrue() = this == true

fun Float?.orZero() = this ?: 0f

fun Int?.orZero() = this ?: 0
