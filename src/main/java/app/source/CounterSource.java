package app.source;

import kotlin.coroutines.Continuation;

/**
 * Suspending lookup of an integer count.
 */
public interface CounterSource {
    Object getCount(Continuation<? super Integer> continuation);
}
