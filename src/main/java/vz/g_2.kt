package vz

import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The coroutine exception handlers that the class path registers as services.
 */
object g_2 {
    fun a(): List<CoroutineExceptionHandler> =
        ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader).toList()
}
