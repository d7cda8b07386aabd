package promo.controller2

import android.app.Activity

internal class ConsumerList(private val consumers: List<xy.e_2<Activity>>) : xy.e_2<Any> {

    /**
     * The same activity goes to each consumer in order. The first exception stops the remaining
     * consumers.
     */
    override fun accept(t: Any) = consumers.forEach { it.accept(t as Activity) }
}
