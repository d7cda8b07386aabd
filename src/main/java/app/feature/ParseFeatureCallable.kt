/*
 * Performs the lookup only when the deferred observable is subscribed, and wraps the locator's
 * result in a single-item observable.
 */
package app.feature

import android.util.Log
import app.services.ServiceLocator
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class ParseFeatureCallable(private val parseInput: ParseFeatureMapper, private val provider: ServiceLocator) : Callable<Observable<Any>> {

    override fun call(): Observable<Any> {
        Log.d("Threading", "parsing thread id = ${Thread.currentThread().id}")
        // A null result makes Observable.just throw, and the deferring observable turns that into
        // an error for the subscriber.
        return Observable.just(provider.get(parseInput.key, parseInput.clazz))
    }
}
