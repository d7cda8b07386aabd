/*
 * Groups unrelated helpers: quiet closing, mapping MAX error codes to AdvtError, a shared logger,
 * reporting of coroutine exceptions and, as an Executable, the date one day after the normalized
 * current time. The logger must be assigned before getLogger is called.
 */
package app.helpers

import ads.mediation.AdvtError
import app.common.Log2
import app.either.Either
import app.flowutil.CalendarUtils
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import com.applovin.mediation.MaxError
import java.io.Closeable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.coroutines.CoroutineContext
import vz.g_2
import vz.h_2

object AppHelpers : Executable<Unit, Date> {
    lateinit var logger: Log2

    /**
     * Null is a no-op. Runtime exceptions from close are rethrown and only checked exceptions are
     * swallowed; Errors are not caught.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (ignored: Exception) {
            }
        }
    }

    // Maps AppLovin MAX error codes to the app's ad errors
    fun mapMaxError(error: MaxError): AdvtError {
        // Unlisted codes become Custom holding the decimal code, e.g. 42 gives Custom("42").
        return when (error.code) {
            204 -> {
                AdvtError.NoAdsError
            }
            -1009, -1001, -1000 -> {
                AdvtError.NetworkError
            }
            -5001 -> {
                AdvtError.InvalidStateError
            }
            -1 -> {
                AdvtError.UnknownError
            }
            else -> AdvtError.Custom(error.code.toString())
        }
    }

    @JvmName("getLog")
    fun getLogger(): Log2 {
        return logger
    }


    @JvmStatic
    fun handleCoroutineException(context_of_coroutine: CoroutineContext, coroutine_local_exception: Throwable) {
        // A failing handler does not stop the loop. Its throwable, or a wrapper holding the
        // original as suppressed, goes to the current thread's uncaught handler, and the next
        // handler still runs.
        for (handler in g_2.a()) {
            try {
                handler.handleException(context_of_coroutine, coroutine_local_exception)
            } catch (t: Throwable) {
                val finalException = if (coroutine_local_exception === t) coroutine_local_exception else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(coroutine_local_exception) }
                Thread.currentThread().also { it.uncaughtExceptionHandler.uncaughtException(it, finalException) }
            }
        }
        // runCatching keeps a failure in addSuppressed from hiding the exception reported on the
        // next line.
        runCatching { coroutine_local_exception.addSuppressed(h_2(context_of_coroutine)) }
        Thread.currentThread().also { it.uncaughtExceptionHandler.uncaughtException(it, coroutine_local_exception) }
    }


    override fun execute(input: Unit): Either<Failure, Date> {
        val utcCalendar = GregorianCalendar().apply { CalendarUtils.normalize(this) }
        // Calendar.add rolls over month and year, e.g. 31 December becomes 1 January. The result
        // is always a Right.
        utcCalendar.add(Calendar.DAY_OF_MONTH, 1)
        return Either.Right(utcCalendar.time)
    }
}
