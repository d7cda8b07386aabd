/*
 * Merges several ContentAccess repositories into one, consulted in list order. Existence checks
 * are true if any member reports the file. Opening a stream returns the first successful member
 * result through firstSuccessful. getMp3Path uses the first member that reports the MP3.
 */
package com.dradario.piano.data.repository

import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.flow.pipeline.isSuccess
import repositories.ContentAccess
import app.flowutil.CategoryList
import java.io.InputStream

internal open class CompositeContentRepository<out ContentRepositoryT : ContentAccess>(
    protected val repositories: CategoryList<ContentRepositoryT>
) : ContentAccess {

    override fun mp3Exists(fileName: String): Boolean {
        return repositories.any { it.mp3Exists(fileName) }
    }

    override fun midiExists(fileName: String): Boolean {
        return repositories.any { it.midiExists(fileName) }
    }

    override fun openMidi(fileName: String): Either<Failure, InputStream> {
        return firstSuccessful { it.openMidi(fileName) }
    }

    override fun openCategoryConfig(): Either<Failure, InputStream> {
        return firstSuccessful { it.openCategoryConfig() }
    }

    override fun openSongConfig(): Either<Failure, InputStream> {
        return firstSuccessful { it.openSongConfig() }
    }

    override fun getMp3Path(fileName: String): String {
        // Throws NoSuchElementException when no repository reports the file.
        return repositories
            .asSequence()
            .filter { it.mp3Exists(fileName) }
            .map { it.getMp3Path(fileName) }
            .first()
    }

    // Falls back to the first repository's result when none succeeds
    protected fun firstSuccessful(
        function: (ContentRepositoryT) -> Either<Failure, InputStream>
    ): Either<Failure, InputStream> {
        // The sequence is lazy, so members after the first success are not called. If none
        // succeeds, first() maps the first member again, calling function on it a second time. An
        // empty list makes first() throw.
        return repositories
            .asSequence()
            .map(function)
            .run {
                firstOrNull { it.isSuccess() } ?: first()
            }
    }
}
