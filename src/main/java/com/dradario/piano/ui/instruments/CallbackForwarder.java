/*
 * Wraps a Function0 so that invoking the wrapper calls the held callback once and returns Unit.
 * The overlay wraps the dismiss callback this way before giving it to RaysEndListener.
 */
package com.dradario.piano.ui.instruments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CallbackForwarder extends Lambda<Unit> implements Function0<Unit> {
    final Function0<Unit> callback;

    @Override
    public Unit invoke() {
        runCallback();
        return Unit.INSTANCE;
    }

    public final void runCallback() {
        callback.invoke();
    }

    CallbackForwarder(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }
}
