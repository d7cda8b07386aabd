/*
 * Counts days from appResolver.getInstallTime() to now by delegating to DaysSinceTimeUseCase and
 * returns its result, failures included, unchanged.
 */
package daysbetween

import app.consent3.AppResolver
import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class DaysSinceInstallUseCase(
    private val appResolver: AppResolver,
    private val getDaysCountAfterTimeUseCase: DaysSinceTimeUseCase,
) : Executable<Unit, Int> {

    override fun execute(params: Unit): Either<Failure, Int> =
        getDaysCountAfterTimeUseCase.getDaysCount(appResolver.getInstallTime())

}
