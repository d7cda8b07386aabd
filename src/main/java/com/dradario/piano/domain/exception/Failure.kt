/*
 * The root of a closed failure hierarchy: NetworkConnection carries no data, ExceptionFailure
 * subclasses wrap a caught Throwable, and FeatureFailure is an open branch that feature-specific
 * failures extend.
 */
package com.dradario.piano.domain.exception

sealed class Failure {
    
    object NetworkConnection : Failure()

    open class ExceptionFailure(val throwable: Throwable) : Failure(){

        /**
         * Prints as the wrapped throwable, so logs show its class and message.
         */
        override fun toString(): String = throwable.toString()

    }

    class RequestError(throwable: Throwable) : ExceptionFailure(throwable)
    class OpeningAssetFileFailure(throwable: Throwable) : ExceptionFailure(throwable)
    class WritingFileFailure(throwable: Throwable) : ExceptionFailure(throwable)
    class ReadingStreamFailure(throwable: Throwable) : ExceptionFailure(throwable)
    class ParsingDataError(throwable: Throwable): ExceptionFailure(throwable)
    class IsGracePeriodActiveFailure(throwable: Throwable): ExceptionFailure(throwable)

    /** Feature Failures. */
    abstract class FeatureFailure : Failure()

    data class InvalidMaxTileCountFailure(val count: String) : FeatureFailure()

}
