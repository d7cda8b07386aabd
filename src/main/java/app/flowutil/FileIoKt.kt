/*
 * Copies an input stream to a file on the IO dispatcher and returns an Either instead of throwing.
 * A local cleanup closes both streams and deletes the destination unless the copy succeeded; it
 * runs after the copy and again on cancellation. A marker file holding the destination path is
 * written only after the data is flushed, so its presence signals a complete copy.
 */
package app.flowutil

import app.either.Either
import app.flow.pipeline.successUnit
import com.dradario.piano.domain.exception.Failure
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

val fileSeparator: String = File.separator

fun writeMarkerFile(dstPath: String) {
    // The marker sits beside the destination, named as its path plus "_marker", and contains that
    // path in UTF-8.
    val dstFile = File(dstPath + "_marker")
    OutputStreamWriter(dstFile.outputStream(), Charsets.UTF_8)
        .buffered()
        .use { it.write(dstPath) }
}

/**
 * Copies this stream into [dstPath] and writes a marker file next to it once the copy is complete.
 */
suspend fun InputStream.copyToFile(dstPath: String): Either<Failure, Unit> = withContext(Dispatchers.IO) {
    suspendCancellableCoroutine<Either<Failure, Unit>> { continuation ->
        var input: InputStream? = null
        var output: OutputStream? = null
        var success = false
        val dstFile = File(dstPath)
        File(dstFile.parent).mkdirs()

        // Closes both streams and removes the destination file unless the copy finished
        fun releaseResources() {
            runCatching { output?.close() }
            runCatching { input?.close() }
            runCatching {
                if (!success) {
                    dstFile.delete()
                }
            }
        }

        continuation.invokeOnCancellation { releaseResources() }
        try {
            input = DataInputStream(this@copyToFile)
            output = BufferedOutputStream(FileOutputStream(dstFile))
            try {
                val buffer = ByteArray(1024)

                while (true) {
                    val readBytes = input.read(buffer)
                    if (readBytes == -1) break
                    output.write(buffer, 0, readBytes)
                }
                output.flush()
                writeMarkerFile(dstPath)
                // Set only after the marker write, so a failure in reading, writing or marking
                // leaves it false and cleanup deletes the partial file.
                success = true
            } finally {
                releaseResources()
            }
            continuation.resume(successUnit)
        } catch (e: Throwable) {
            // Any throwable from opening, copying or marking becomes a WritingFileFailure result
            // instead of propagating.
            continuation.resume(Either.Left(Failure.WritingFileFailure(e)))
        }
    }
}
