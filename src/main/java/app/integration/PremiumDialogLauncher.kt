/*
 * Opens the support dialog on the given activity with the screen's email address and subject, plus
 * the user's premium status. That status is true only when hasPremium yields a success holding
 * true. launch always returns success.
 */
package app.integration

import android.app.Activity
import app.consent3.PremiumLauncher
import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.successUnit
import app.providers.HasPremium
import app.screen.data3.EmailScreenData
import app.support.EmailParams
import app.support.SupportDialog
import app.support.UserParams
import com.dradario.piano.domain.exception.Failure

class PremiumDialogLauncher(
    private val activity: Activity,
    private val hasPremium: HasPremium
) :
    PremiumLauncher {

    override fun launch(screenData: EmailScreenData): Either<Failure, Unit> {
        SupportDialog.show(
            activity,
            EmailParams(screenData.address, screenData.subject),
            UserParams(hasPremium.execute().isSuccessTrue())
        )
        return successUnit
    }
}
