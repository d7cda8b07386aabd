package app.stars2;

import app.mvp3.BaseView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ContentView extends BaseView {
    /**
     * Suspend-style method; the Object result may be a suspension marker rather than Unit.
     */
    Object applyState(int value, boolean animate, Continuation<? super Unit> continuation);
}
