/*
 * Finds the block of levels that the played-song count falls in. run hands off to
 * loadProgressData, which reads the block size from source and only then the count from settings,
 * packing first level, last level and count into CompleteLevelsProgressData.
 */
package popup.completesplit

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.gameflow.PlayedSongsCountUseCase
import app.preferences2.BaseUseCase2
import app.purchase.GetNumberOfLevelsToPlayForGift
import com.dradario.piano.domain.exception.Failure
import progress.CompleteLevelsProgressData

class PopupCheckUseCase(
    private val source: GetNumberOfLevelsToPlayForGift,
    private val settings: PlayedSongsCountUseCase
) : BaseUseCase2<Unit, CompleteLevelsProgressData>() {

    override suspend fun run(params: Unit): Either<Failure, CompleteLevelsProgressData> {
        return loadProgressData()
    }

    suspend fun loadProgressData(): Either<Failure, CompleteLevelsProgressData> {
        val levels = source.execute()

        return levels.flatMapSuspending { levelsCount ->
            settings.execute().map {
                // Bounds of the block of levelsCount levels that contains the current count
                val first = (it) / levelsCount * levelsCount + 1
                // With integer division, a block size of 5 and a count of 7 give levels 6 to 10,
                // while a count of 10 gives 11 to 15, so an exact multiple starts the next block.
                val last = first + levelsCount - 1
                CompleteLevelsProgressData(first,last , it)
            }
        }

    }
}
