/*
 * Fans each paid-revenue callback out to every listener registered through add.
 */
package app.ads3

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

class AdRevenueListeners : MaxAdRevenueListener {
    private val listeners = mutableListOf<MaxAdRevenueListener>()

    fun add(listener: MaxAdRevenueListener){
        listeners += listener
    }


    override fun onAdRevenuePaid(ad: MaxAd) {
        // Listeners run in the order they were added, and one added twice is called twice.
        listeners.forEach{it.onAdRevenuePaid(ad)}
    }
}
