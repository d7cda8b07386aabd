/*
 * Merges the bundled asset source and the song file store into one FileStore, queried in list
 * order: assets first, then files.
 */
package app.content

import app.either.Either
import app.flowutil.CategoryList
import app.repository.AudioSource
import app.repository.FileStore
import app.repository.SongFileStore
import com.dradario.piano.data.repository.CompositeContentRepository
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream

class AssetsAndFilesRepository(
    assetsRepository: AudioSource,
    filesRepository: SongFileStore,
) : CompositeContentRepository<FileStore>(
    CategoryList(
        listOf(
            assetsRepository,
            filesRepository
        )
    )
), FileStore {

    override fun hasFile(fileName: String): Boolean {
        // any stops at the first true, so the files store is skipped when the asset exists.
        return repositories.any { it.hasFile(fileName) }
    }

    override fun readFile(fileName: String): Either<Failure, InputStream> {
        // Reading is left to the base class's firstSuccessful over the same list.
        return firstSuccessful { it.readFile(fileName) }
    }

    override fun hasPreviewFile(fileName: String): Boolean {
        return repositories.any { it.hasPreviewFile(fileName) }
    }

}
