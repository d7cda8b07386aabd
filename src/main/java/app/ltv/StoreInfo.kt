package app.ltv

/**
 * Where the web-to-app install source comes from; it may arrive after it was first asked for.
 */
interface StoreInfo {

    fun setListener(listener: Listener)

    fun getSource(): Web2AppData?

    /** The web-to-app token of the loaded source, if any. */
    fun webUaToken(): String?

    /** The product's price in US dollars, when the store info knows it. */
    fun usdPrice(sku: String): Double?

    interface Listener {
        fun onSourceLoaded(source: Web2AppData)
    }
}
