package promo.controller

/**
 * Lets a function reference such as readySubject::onError be passed where a handler object is
 * required.
 */
internal class FunctionConsumer<T>(private val callback: (T) -> Unit): xy.e_2<T> {
    override fun accept(t: T) {
        callback(t)
    }
}
