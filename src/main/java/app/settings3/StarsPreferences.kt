package app.settings3

import com.dradario.piano.domain.preference.PreferencesStorage.PreferenceProperty
import com.dradario.piano.domain.preference.TypedPreferences

class StarsPreferences(
    preferencesEditor: TypedPreferences
) : CounterSettings {

    /**
     * Reads 0 until a count is first saved.
     */
    var starsCount: Int by PreferenceProperty(preferencesEditor, "KEY_STARS_COUNT", 0)

    /**
     * Reads false until it is explicitly set.
     */
    var wasStarsDataMigrated: Boolean by PreferenceProperty(preferencesEditor, "KEY_WAS_STARS_DATA_MIGRATED", false)

    // CounterSettings under the names its callers use: the count is the stars, the flag the
    // migration.
    override fun getCount(): Int = starsCount
    override fun setCount(count: Int) { starsCount = count }
    override fun isEnabled(): Boolean = wasStarsDataMigrated
    override fun setEnabled(enabled: Boolean) { wasStarsDataMigrated = enabled }
}
