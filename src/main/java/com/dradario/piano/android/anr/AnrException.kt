/*
 * Exception whose stack trace is replaced with the supplied frames instead of the one captured at
 * construction.
 */
package com.dradario.piano.android.anr

class AnrException(message: String, stackTrace: Array<StackTraceElement>) : Exception(message) {
    init {
        setStackTrace(stackTrace)
    }
}
