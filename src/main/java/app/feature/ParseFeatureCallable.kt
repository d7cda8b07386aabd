package app.feature

import android.util.Log
import app.services.ServiceLocator
import app.eventstream.EventStream
import java.util.concurrent.Callable

internal class ParseFeatureCallable(private val parseInput: ParseFeatureMapper, private val provider: ServiceLocator) : Callable<Any> {

    /**
     * Runs when the CallableSource is subscribed, so the lookup happens per subscription, not when
     * this object is built.
     */
    override fun call(): Any {
        Log.d("Threading", "parsing thread id = ${Thread.currentThread().id}")
        return EventStream.just(provider.getByKey(parseInput.key, parseInput.clazz))
    }
}
