/*
 * Adapts OnInstrumentClickListener to a View click listener: every click calls onInstrumentClick,
 * whichever view was passed in. The overlay sets it on the unlocking instrument view.
 */
package com.dradario.piano.ui.instruments;

import android.view.View;

import com.dradario.presentation.unlock.OnInstrumentClickListener;

final class InstrumentClickListener implements View.OnClickListener {
    final OnInstrumentClickListener listener;

    @Override
    public final void onClick(View view) {
        listener.onInstrumentClick();
    }

    InstrumentClickListener(OnInstrumentClickListener instrumentClickListener) {
        this.listener = instrumentClickListener;
    }
}
