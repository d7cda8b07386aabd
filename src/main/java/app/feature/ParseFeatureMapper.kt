/*
 * Turns each emitted locator into a deferred parse for this key and class.
 */
package app.feature

import app.services.ServiceLocator
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableDefer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

internal class ParseFeatureMapper(val key: String, val clazz: Class<*>) : Function<ServiceLocator, Observable<Any>> {

    override fun apply(provider: ServiceLocator): Observable<Any> {
        val parseFeatureCallable: Callable<Observable<Any>> = ParseFeatureCallable(this, provider)
        // Defer holds back the parse until flatMap subscribes, so the parse runs on the thread
        // that emits the locator; observeOn only moves delivery of the result onto io threads.
        return RxJavaPlugins
            .onAssembly(ObservableDefer(parseFeatureCallable))
            .observeOn(Schedulers.io())
    }
}
