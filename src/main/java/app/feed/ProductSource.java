/*
 * Kotlin suspend-style source of StarsAward lists; the result comes back through the continuation.
 */
package app.feed;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.reward.model.StarsAward;

public interface ProductSource {

  Object fetchProducts(Continuation<? super List<StarsAward>> completion);
}
