/*
 * Saves, checks and opens song files under rootDir, building each path from a directory prefix
 * plus the file name. Saves, existence checks and reads use a directory named after the url, while
 * preview checks and replacements use one named after the locale. Existence checks and stream
 * opening come from FileContentRepository.
 */
package app.content

import app.consent.ConsentCheckUseCase
import app.either.Either
import util.copyStreamToFile
import app.repository.SongFileStore
import app.repository.SongMetadata
import com.dradario.piano.data.repository.FileContentRepository
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream

class ResourceFileRepository(
    private val rootDir: String,
    private val pathProvider: SongMetadata,
    cacheSettings: ConsentCheckUseCase
) : FileContentRepository(rootDir, pathProvider, cacheSettings), SongFileStore {

    /**
     * The trailing slash lets callers append a bare file name, so rootDir "/data" with url "songs"
     * and file "a.mp3" gives "/data/songs/a.mp3".
     */
    private fun getPrimaryDirectory(): String = "$rootDir/${pathProvider.url}/"

    /**
     * Same layout with the locale segment. Only hasPreviewFile and replaceFile use it, while save,
     * check and read use the primary directory.
     */
    private fun getSecondaryDirectory(): String = "$rootDir/${pathProvider.locale}/"

    override suspend fun saveFile(stream: InputStream, fileName: String): Either<Failure, Unit> =
        stream.copyStreamToFile("${getPrimaryDirectory()}$fileName")

    override fun hasFile(fileName: String): Boolean =
        existsWithMarker("${getPrimaryDirectory()}$fileName")

    override fun readFile(fileName: String): Either<Failure, InputStream> =
        fileOpenStream("${getPrimaryDirectory()}$fileName")

    override fun hasPreviewFile(fileName: String): Boolean =
        existsWithMarker("${getSecondaryDirectory()}$fileName")

    /**
     * Writes to the same locale directory that hasPreviewFile checks, so a replaced file is the
     * one that check then finds.
     */
    override suspend fun replaceFile(stream: InputStream, fileName: String): Either<Failure, Unit> =
        stream.copyStreamToFile("${getSecondaryDirectory()}$fileName")
}
