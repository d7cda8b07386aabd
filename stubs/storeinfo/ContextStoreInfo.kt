// Stand-in for the store-info source of the maker's own analytics SDK (not served), which loads the
// web-to-app install source: it keeps the listener; no source is ever loaded here, so getSource()
// answers null and the listener is not called; no USD prices are known either.
package storeinfo

import android.content.Context
import app.ltv.StoreInfo
import app.ltv.Web2AppData

class ContextStoreInfo(private val context: Context) : StoreInfo {
    private var listener: StoreInfo.Listener? = null
    private var source: Web2AppData? = null

    override fun setListener(listener: StoreInfo.Listener) {
        this.listener = listener
    }

    override fun getSource(): Web2AppData? = source

    override fun webUaToken(): String? = source?.token

    override fun usdPrice(sku: String): Double? = null
}
