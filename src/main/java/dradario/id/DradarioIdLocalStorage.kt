/*
 * Keeps one DradarioId in a private SharedPreferences file under two keys and reads it back. A
 * missing uuid or a zero time means nothing is stored. RemoteStorageScanner uses the same key
 * names as the columns it asks providers for.
 */
package dradario.id

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class DradarioIdLocalStorage(application: Application) {
    private val preferences: SharedPreferences by lazy {
        application.getSharedPreferences("DradarioIdLocalStorage", Context.MODE_PRIVATE)
    }

    fun getStoredId(): DradarioId? {
        val uuid = preferences.getString(KEY_UUID, null)
        val timeCreated = preferences.getLong(KEY_TIME_CREATED, 0)
        // getLong returns the default 0 when the key is absent, so a zero time counts as no stored
        // id.
        return if (uuid != null && timeCreated != 0L) {
            DradarioId(uuid, timeCreated)
        } else {
            null
        }
    }

    @SuppressLint("ApplySharedPref")
    fun saveId(id: DradarioId) {
        preferences.edit().run {
            putString(KEY_UUID, id.uuid)
            putLong(KEY_TIME_CREATED, id.timeCreatedInMillis)
            // commit writes synchronously, so the id is persisted by the time saveId returns.
            commit()
        }
    }

}

internal const val KEY_UUID = "g_uuid"
internal const val KEY_TIME_CREATED = "g_time_created"
