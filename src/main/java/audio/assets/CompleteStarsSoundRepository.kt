/*
 * Maps completion-screen sound names to asset paths under the "complete" folder of the asset root.
 * Star sounds exist only for one to three stars; any other count returns a failure carrying that
 * count instead of a path.
 */
package audio.assets

import app.either.Either
import app.repository.AssetPathRepository
import com.dradario.domain.exception.CompleteStarsSoundNotExistFailure
import com.dradario.piano.domain.exception.Failure
import domain.sounds.CompleteSoundsAssetPathRepository

class CompleteStarsSoundRepository(
    private val assetPathRepository: AssetPathRepository
) : CompleteSoundsAssetPathRepository {
    override fun getStarsSoundPath(starCount: Int): Either<Failure, String> {
        // For example, 0 or 4 stars match no branch, so relativePath stays null and the Left
        // branch below is taken.
        val relativePath = when (starCount) {
            1 -> "1_star.aac"
            2 -> "2_stars.aac"
            3 -> "3_stars.aac"
            else -> null
        }
        if (relativePath != null) {
            return Either.Right(buildPath(relativePath))
        }
        return Either.Left(CompleteStarsSoundNotExistFailure(starCount))
    }

    override fun getScoresSoundPath(): String = buildPath("scores.aac")

    override fun getFireworksSoundPath(): String = buildPath("fireworks.aac")

    private fun buildPath(fileName: String): String =
        assetPathRepository.getRootPath() + "/complete/" + fileName
}
