/*
 * Stores and reads MIDI and MP3 files on the file system under rootDirectory as a FilesRepository.
 * Directory paths are rebuilt from rootDirectory and the ResourcePathProvider on each read. Saves
 * copy an input stream into the target file, and opens wrap a FileInputStream in Either. Both
 * existence checks go through existsWithMarker, which runs the ConsentCheckUseCase on every call
 * to decide whether a marker file is also required.
 */
package com.dradario.piano.data.repository

import com.dradario.piano.domain.exception.Failure
import app.consent.ConsentCheckUseCase
import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.songs3.FilesRepository
import repositories.ResourcePathProvider
import util.copyStreamToFile
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

open class FileContentRepository(
    private val rootDirectory: String,
    private val paths: ResourcePathProvider,
    private val cacheSettings: ConsentCheckUseCase
) : FilesRepository {

    /**
     * For root /data/app and midiDirectory sfx/midi this gives /data/app/sfx/midi/, and the
     * trailing slash lets a bare file name be appended.
     */
    private val midiDirectoryPath: String
        get() = "$rootDirectory/${paths.midiDirectory}/"

    private val mp3DirectoryPath: String
        get() = "$rootDirectory/${paths.mp3Directory}/"

    override fun openMidi(fileName: String): Either<Failure, InputStream> {
        return fileOpenStream(midiDirectoryPath + fileName)
    }

    override suspend fun saveMidi(source: InputStream, fileName: String): Either<Failure, Unit> {
        return source.copyStreamToFile(midiDirectoryPath + fileName)
    }

    override fun getMp3Path(fileName: String): String {
        return mp3DirectoryPath + fileName
    }

    override suspend fun saveMp3(source: InputStream, fileName: String): Either<Failure, Unit> {
        return source.copyStreamToFile(mp3DirectoryPath + fileName)
    }

    override fun mp3Exists(fileName: String): Boolean {
        return existsWithMarker(getMp3Path(fileName))
    }

    override fun midiExists(fileName: String): Boolean {
        return existsWithMarker(midiDirectoryPath + fileName)
    }

    // When the check succeeds with true, the file also needs its "_marker" file to count as present
    protected fun existsWithMarker(fileName: String): Boolean {
        // A failed check or a false result falls back to checking only the file itself.
        return if (cacheSettings.execute().isSuccessTrue()) {
            File(fileName).exists() && File("${fileName}_marker").exists()
        } else {
            File(fileName).exists()
        }
    }

    protected fun fileOpenStream(filePath: String): Either<Failure, InputStream> {
        return try {
            // The returned stream is open, and whoever receives it must close it.
            Either.Right(FileInputStream(File(filePath)))
        } catch (e: FileNotFoundException) {
            Either.Left(Failure.ExceptionFailure(e))
        }
    }
}
