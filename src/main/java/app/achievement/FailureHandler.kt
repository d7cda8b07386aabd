/*
 * Function object that reacts to any Failure by calling the owner's sendUserEvent, without reading
 * the failure.
 */
package app.achievement

import com.dradario.piano.domain.exception.Failure

internal class FailureHandler(private val owner: DailyMissionPresenter) : Function1<Failure, Unit> {
    override fun invoke(failure: Failure) {
        owner.sendUserEvent()
    }
}
