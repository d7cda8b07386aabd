/*
 * Fans each ad event out to every registered listener. AdManager sends events here after its own
 * handling. The set keeps at most one entry per listener, and removing one that is absent does
 * nothing.
 */
package ads.mediation

internal class ListenerDispatcher : AdvtListener() {
    private val listeners: MutableSet<AdvtListener> = LinkedHashSet()

    private fun dispatch(r: AdvtListener.() -> Unit) {

        // Iterates over a copy, so a listener may add or remove listeners during a callback
        // without a ConcurrentModificationException. The copy is a HashSet, so call order does not
        // follow registration order.
        for (listener in HashSet(this.listeners)) {
            r.invoke(listener)
        }
    }

    override fun onAdClicked(ad: Advertisement) {
        super.onAdClicked(ad)

        dispatch { onAdClicked(ad) }
    }

    override fun onAdClosed(ad: Advertisement) {
        super.onAdClosed(ad)

        dispatch { onAdClosed(ad) }
    }

    override fun onAdFailedToLoad(ad: Advertisement, error: AdvtError) {
        super.onAdFailedToLoad(ad, error)

        dispatch { onAdFailedToLoad(ad, error) }
    }

    override fun onAdFailedToShow(ad: Advertisement, error: AdvtError) {
        super.onAdFailedToShow(ad, error)

        dispatch { onAdFailedToShow(ad, error) }
    }

    override fun onAdLoaded(ad: Advertisement) {
        super.onAdLoaded(ad)

        dispatch { onAdLoaded(ad) }
    }

    override fun onAdOpened(ad: Advertisement) {
        super.onAdOpened(ad)

        dispatch { onAdOpened(ad) }
    }

    override fun onAdRequest(ad: Advertisement) {
        super.onAdRequest(ad)

        dispatch { onAdRequest(ad) }
    }

    override fun onAdStart(ad: Advertisement) {
        super.onAdStart(ad)

        dispatch { onAdStart(ad) }
    }

    fun add(listener: AdvtListener) {
        this.listeners.add(listener)
    }

    fun remove(listener: AdvtListener) {
        this.listeners.remove(listener)
    }
}
