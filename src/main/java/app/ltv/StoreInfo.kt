package app.ltv

/**
 * Where the web-to-app install source comes from; it may arrive after it was first asked for.
 */
interface StoreInfo {

    fun setListener(listener: Listener)

    fun getSource(): Web2AppData?

    interface Listener {
        fun onSourceLoaded(source: Web2AppData)
    }
}
