/*
 * Stores three boarding flags in one private SharedPreferences file, each defaulting to false.
 * Every accessor goes through a BooleanPref bound to one key, passing the matching property
 * reference from the companion array by index.
 */
package app.boarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Keeps flags which define boarding-related behaviour
 */
class BoardingPassPrefs(context: Context) : BoardingPassStore {

    private val wasBoardingShownPref: BooleanPref

    private val eventsLoggedPref: BooleanPref

    private val dataMigratedPref: BooleanPref

    init {
        val sharedPreferences =
            context.getSharedPreferences("com.dradario.analytics.common.event.boardingpass", Context.MODE_PRIVATE)
        wasBoardingShownPref = BooleanPref(sharedPreferences, "KEY_WAS_BOARDING_SHOWN", false)
        eventsLoggedPref = BooleanPref(sharedPreferences, "KEY_WERE_EVENTS_LOGGED", false)
        dataMigratedPref = BooleanPref(sharedPreferences, "KEY_WAS_DATA_MIGRATED", false)
    }

    override fun setEventsLogged(value: Boolean) {
        // Index 1 is the events-logged reference; indices 0, 1 and 2 follow the companion array
        // order.
        eventsLoggedPref.setValue(properties[1], value)
    }

    override fun getEventsLogged(): Boolean {
        return eventsLoggedPref.getValue(properties[1])
    }

    override fun getWasBoardingShown(): Boolean {
        return wasBoardingShownPref.getValue(properties[0])
    }

    override fun setWasBoardingShown(value: Boolean) {
        wasBoardingShownPref.setValue(properties[0], value)
    }

    /**
     * Not part of BoardingPassStore, so callers holding the interface must cast to reach it.
     */
    var wasDataMigrated: Boolean
        get() = dataMigratedPref.getValue(properties[2])
        set(value) {
            dataMigratedPref.setValue(properties[2], value)
        }

    /**
     * Reads and writes one key; the property argument is accepted but not used, so the key alone
     * picks the value.
     */
    private class BooleanPref(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: Boolean
    ) {

        fun getValue(property: KProperty<*>): Boolean {
            return preferences.getBoolean(key, defaultValue)
        }

        @SuppressLint("ApplySharedPref")
        fun setValue(property: KProperty<*>, value: Boolean) {
            // commit writes synchronously on the calling thread, so the value is stored when
            // setValue returns; the lint warning for this is suppressed.
            preferences.edit().putBoolean(key, value).commit()
        }
    }

    private companion object {

        /** References to the stored flags, handed to their [BooleanPref]s */
        val properties = arrayOf<KProperty<*>>(
            PropertyRefs.mutableProperty(BoardingPassPrefs::class.java, "wasBoardingShown", "getWasBoardingShown()Z", 0),
            PropertyRefs.mutableProperty(BoardingPassPrefs::class.java, "wereEventsLogged", "getWereEventsLogged()Z", 0),
            PropertyRefs.mutableProperty(BoardingPassPrefs::class.java, "wasDataMigrated", "getWasDataMigrated()Z", 0)
        )
    }
}
