/*
 * Adapts a Kotlin lambda into an RxJava Consumer that forwards each value.
 */
package promo.controller

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val callback: (T) -> Unit): Consumer<T> {
    override fun accept(t: T) {
        callback(t)
    }
}
