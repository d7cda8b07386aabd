package app.providers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Work run with a Kotlin continuation; the result is an untyped Object.
 */
public interface SuspendTask {
  Object run(Continuation<? super Unit> p);
}
