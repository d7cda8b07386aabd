/*
 * When invoked, it switches the overlay's unlocking card to the unlocked icon and then runs
 * onFinished, in that order.
 */
package com.dradario.piano.ui.instruments.all

import kotlinx.android.synthetic.main.view_instrument_unlock_overlay.view.unlockingInstrument

internal class UnlockIconAndCallbackAction(
    private val overlay: InstrumentUnlockOverlayView,
    private val onFinished: (() -> Unit)
) : () -> Unit {

    override operator fun invoke() {
        (overlay.unlockingInstrument as UnlockingInstrumentView).setUnlockedIcon()
        onFinished()
    }

}
