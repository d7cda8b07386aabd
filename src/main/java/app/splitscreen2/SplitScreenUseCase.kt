/*
 * Loads the screen mode from the item repository. Failures become a null success through
 * FailureIgnoringMapper, and null is then replaced by FULLSCREEN.
 */
package app.splitscreen2

import app.domain.repository.ItemRepository
import app.either.Either
import app.flow.pipeline.mapNullTo
import app.flow.pipeline.recoverWith
import app.preferences2.BaseUseCase2
import app.ui.display.ScreenMode
import com.dradario.piano.domain.exception.Failure

class SplitScreenUseCase(private val featureSplitScreenRepository: ItemRepository) :
        BaseUseCase2<Unit, ScreenMode>() {

    override suspend fun run(params: Unit) = fetchSplitScreenType()

    suspend fun fetchSplitScreenType() =
            featureSplitScreenRepository.loadItems()
                    .recoverWith(FailureIgnoringMapper)
                    .mapNullTo(ScreenMode.FULLSCREEN)

    companion object
}
