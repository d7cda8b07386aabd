package app.repository

import com.dradario.piano.domain.exception.Failure

import java.io.InputStream

import app.either.Either
import app.songs3.FilesRepository

interface SongFileStore : FilesRepository, FileStore {

    /**
     * Success is Unit; the target is given by fileName, not by a path as in readFile and
     * hasPreviewFile.
     */
    suspend fun saveFile(inputStream: InputStream, fileName: String): Either<Failure, Unit>

    suspend fun replaceFile(inputStream: InputStream, fileName: String): Either<Failure, Unit>
}
