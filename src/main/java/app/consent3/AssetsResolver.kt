package app.consent3

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream

/**
 * The app's bundled asset files: whether a folder holds a file, and opening a file by its path.
 */
interface AssetsResolver {
    fun hasAsset(folderPath: String, fileName: String): Boolean

    fun open(fileName: String): Either<Failure, InputStream>
}
