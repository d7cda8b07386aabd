/*
 * Builds a JSON object of token data for the keys from TokenKeys, with or without a Context. Both
 * paths then post-process the "md" entry in the same way.
 */
package device.token

import android.content.Context
import com.ironsource.environment.globaldata.c_2
import com.ironsource.environment.globaldata.d_2
import org.json.JSONObject

class TokenDataProvider {
    private val tokenKeys: Array<String> = TokenKeys.keys()
    private val globalDataReader = c_2()

    @Deprecated("")
    fun getTokenData(): JSONObject {
        val jsonObject = this.globalDataReader.a(this.tokenKeys)
        // optJSONObject yields null when "md" is absent or not an object. The entry is overwritten
        // only when d_2.b returns a non-null value.
        val jsonObject2 = jsonObject.optJSONObject("md")
        val newValue = d_2.b(jsonObject2)
        if (newValue != null) {
            jsonObject.put("md", newValue)
        }
        return jsonObject
    }

    fun getTokenDataWithContext(context: Context): JSONObject {
        val jsonObject = this.globalDataReader.a(context, this.tokenKeys)
        val jsonObject2 = jsonObject.optJSONObject("md")
        val newValue = d_2.b(jsonObject2)
        if (newValue != null) {
            jsonObject.put("md", newValue)
        }
        return jsonObject
    }
}
