/*
 * Collects event global data as a JSONObject for a fixed list of keys. The key list is copied once
 * from EventsKeysProvider when the object is built, and each getEventsData() call hands that same
 * list to the reader's a method, which may throw JSONException.
 */
package events.globaldata

import com.ironsource.environment.globaldata.c_2
import org.json.JSONException
import org.json.JSONObject

class EventsGlobalData() {
    private val eventsKeyList = ArrayList<String>(
        EventsKeysProvider()
            .getKeys()
    )
    private val globalDataReader = c_2()

    @Throws(JSONException::class)
    fun getEventsData(): JSONObject = globalDataReader.a(eventsKeyList)
}
