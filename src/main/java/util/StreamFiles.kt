package util

import app.either.Either
import app.flow.pipeline.successUnit
import com.dradario.piano.domain.exception.Failure
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the whole stream into the file at filePath (creating its folders) and closes the stream;
 * once the copy is complete a "_marker" file is written beside it, which tells a finished file
 * from a partial one.
 */
suspend fun InputStream.copyStreamToFile(filePath: String): Either<Failure, Unit> =
    withContext(Dispatchers.IO) {
        try {
            val file = File(filePath)
            file.parentFile?.mkdirs()
            use { input -> file.outputStream().use { output -> input.copyTo(output) } }
            File("${filePath}_marker").createNewFile()
            successUnit
        } catch (e: IOException) {
            Either.Left(Failure.ExceptionFailure(e))
        }
    }
