/*
 * Calls every wrapped consumer in list order with the same input cast to Activity.
 */
package promo.controller2

import android.app.Activity
import io.reactivex.functions.Consumer

internal class ConsumerList(private val consumers: List<Consumer<Activity>>) : Consumer<Any> {

    override fun accept(t: Any) = consumers.forEach { it.accept(t as Activity) }
}
