package app.navigation2

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import unlock.ResultBase

/**
 * The suspending calls return the Either result once the navigation is done. isShowing and
 * canNavigate answer at once without suspending. A priority left out is the default priority.
 */
interface ScreenNavigator {

    suspend fun navigateTo(screen: Screen<*, *>, priority: ScreenPriority = ScreenPriority.DefaultPriority): Either<Failure, Unit>

    suspend fun navigateToAll(screens: Array<Screen<*, *>>): Either<Failure, Unit>

    suspend fun replaceAll(screens: Array<Screen<*, *>>): Either<Failure, Unit>

    suspend fun goBack(screen: Screen<*, *>): Either<Failure, Unit>

    suspend fun replaceScreen(screen: Screen<*, *>, priority: ScreenPriority = ScreenPriority.DefaultPriority): Either<Failure, Unit>

    suspend fun showAll(targetScreenType: ScreenType, screens: Array<Screen<*, *>>): Either<Failure, Unit>

    suspend fun showScreen(targetScreenType: ScreenType, screen: Screen<*, *>): Either<Failure, Unit>

    fun isShowing(targetScreenType: ScreenType): Either<Failure, Boolean>

    fun canNavigate(targetScreenType: ScreenType): Either<Failure, Boolean>

    suspend fun showDialog(targetScreenType: ScreenType, result: ResultBase?): Either<Failure, Unit>

    suspend fun openDialog(result: ResultBase?): Either<Failure, Unit>

    suspend fun dismissDialog(result: ResultBase?): Either<Failure, Unit>
}
