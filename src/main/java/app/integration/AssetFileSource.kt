/*
 * Reads bundled Android assets for AssetsResolver. It checks whether a file exists by listing its
 * folder, and it opens files as streams wrapped in Either, so an IOException reaches callers as an
 * OpeningAssetFileFailure value.
 */
package app.integration

import android.content.res.AssetManager
import app.consent3.AssetsResolver
import app.either.Either
import app.flowutil.orFalse
import com.dradario.piano.domain.exception.Failure
import java.io.IOException
import java.io.InputStream

class AssetFileSource(
    private val assetManager: AssetManager
) :
    AssetsResolver {

    override fun hasAsset(folderPath: String, fileName: String): Boolean =
        assetManager.list(folderPath)?.contains(fileName).orFalse()

    override fun open(fileName: String): Either<Failure, InputStream> =
        try {
            Either.Right(assetManager.open(fileName))
        } catch (e: IOException) {
            Either.Left(Failure.OpeningAssetFileFailure(e))
        }
}
