/*
 * Serves bundled content through BundledContentRepository, choosing paths from the injected
 * SongMetadata. With AssetPathConfig, loadPreview reads the instrument config template, loadSample
 * the task template, loadTrack the daily gifts file and loadCover the current tasks template. File
 * lookups use url, the sound fonts folder, while preview lookups use locale, the instruments
 * folder.
 */
package app.content

import app.consent3.AssetsResolver
import app.consent3.LocaleResolver
import app.either.Either
import app.repository.AudioSource
import app.repository.SongMetadata
import com.dradario.piano.data.repository.BundledContentRepository
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream

class AssetsRepositoryImpl(
    localeResolver: LocaleResolver,
    assetsResolver: AssetsResolver,
    assetPathRepository: SongMetadata,
) : BundledContentRepository(
    localeResolver,
    assetsResolver,
    assetPathRepository
), AudioSource {

    /**
     * Kept because the constructor parameter is not a property.
     */
    private val assetPaths = assetPathRepository

    override fun loadPreview(): Either<Failure, InputStream> {
        return openConfig(assetPaths.label)
    }

    override fun loadSample(): Either<Failure, InputStream> {
        return openConfig(assetPaths.fileName)
    }

    override fun loadTrack(): Either<Failure, InputStream> {
        return openConfig(assetPaths.artist)
    }

    override fun loadCover(): Either<Failure, InputStream> {
        return openConfig(assetPaths.genre)
    }

    override fun hasFile(fileName: String): Boolean {
        return source.hasAsset(assetPaths.url, fileName)
    }

    override fun readFile(fileName: String): Either<Failure, InputStream> {
        // The folder and name are joined here, e.g. "sfx/sound_fonts" and "a.sf2" give
        // "sfx/sound_fonts/a.sf2", while hasFile passes them separately.
        return openAsset(assetPaths.url + "/" + fileName)
    }

    override fun hasPreviewFile(fileName: String): Boolean {
        return source.hasAsset(assetPaths.locale, fileName)
    }

}
