package app.feature

import app.services.ServiceLocator
import callbacks.MapFunction
import plugins.RxHooks
import app.eventstream.EventStream
import schedulers.RxSchedulers
import sources.CallableSource
import java.util.concurrent.Callable

internal class ParseFeatureMapper(val key: String, val clazz: Class<*>) : MapFunction<ServiceLocator, EventStream<Any>> {

    override fun apply(provider: ServiceLocator): EventStream<Any> {
        val parseFeatureCallable: Callable<Any> = ParseFeatureCallable(this, provider)
        // onAssembly lets global hooks wrap the source. observeOn moves downstream delivery,
        // including FeatureSaver writes, onto the io scheduler.
        return RxHooks
            .onAssembly(CallableSource(parseFeatureCallable))
            .observeOn(RxSchedulers.io())
    }
}
