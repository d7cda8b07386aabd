/*
 * Replaces the whole navigation stack with the given screens as a suspending use case, passing the
 * array straight to the navigator's replaceAll and returning its result.
 */
package app.navigation

import app.either.Either
import app.navigation2.Screen2
import app.navigation2.ScreenNavigator
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class OpenScreensCommand(
    private val screenNavigator: ScreenNavigator
) : BaseUseCase2<Array<Screen2<*, *>>,
        Unit>() {

    override suspend fun run(
        params: Array<Screen2<*, *>>
    ): Either<Failure, Unit> {
        return screenNavigator.replaceAll(params)
    }
}
