/*
 * Builds the auction JSON from a copied list of keys, passing auctionConfig to globalDataReader.a
 * only when it is non-null. It then replaces the "md" entry with the result of d_2.b if that
 * result is non-null; otherwise "md" stays as read.
 */
package app.auction

import com.ironsource.environment.globaldata.a_2
import com.ironsource.environment.globaldata.c_2
import com.ironsource.environment.globaldata.d_2
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class AuctionDataProvider(
    private val auctionConfig: a_2.a_3?
) {
    private val globalDataReader = c_2()
    private val auctionKeys = ArrayList(AuctionKeyProvider().keys)

    @Throws(JSONException::class)
    fun getAuctionData(): JSONObject {
        val obj = auctionConfig?.let {
            globalDataReader.a(auctionKeys, it)
        } ?: globalDataReader.a(auctionKeys)

        val mediationData = d_2.b(obj.optJSONObject("md"))
        if (mediationData != null) {
            obj.put("md", mediationData)
        }

        return obj
    }
}
