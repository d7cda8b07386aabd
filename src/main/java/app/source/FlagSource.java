package app.source;

import kotlin.coroutines.Continuation;

/**
 * Suspending lookup of a boolean flag.
 */
public interface FlagSource {
    Object isEnabled(Continuation<? super Boolean> continuation);
}
