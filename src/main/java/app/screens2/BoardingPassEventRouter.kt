/*
 * Turns events from a sealed hierarchy into onboarding results and passes each result to a single
 * listener.
 */
package app.screens2

import app.billing6.BoardingPageOpenedEvent
import app.billing6.BoardingPassedEvent
import app.billing6.DismissedEvent
import app.billing6.NoneEvent
import app.billing6.SealedHierarchy
import app.boarding.BoardingPageEvent
import app.boarding.BoardingPassVariants
import app.boarding.OnboardingComplete
import app.boarding.OnboardingDismissed
import app.services3.Listener
import domain.contracts.SealedHierarchyHandler

class BoardingPassEventRouter(
        private val boardingPassHandler: Listener,
) : SealedHierarchyHandler {

    override
    fun handle(event: SealedHierarchy) {
        // The when is the call's argument, so it must cover every subtype; adding a subclass to
        // SealedHierarchy stops compilation until it is mapped here.
        return boardingPassHandler.onResult(
                when(event) {
                    NoneEvent -> { OnboardingDismissed() }
                    is BoardingPageOpenedEvent -> { BoardingPageEvent(event.pageNumber) }
                    is DismissedEvent -> { OnboardingComplete.instance }
                    is BoardingPassedEvent -> { BoardingPassVariants.select(event.withPurchase) }
                }
        )
    }
}
