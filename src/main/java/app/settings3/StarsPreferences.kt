package app.settings3

import com.dradario.piano.domain.preference.PreferencesStorage.PreferenceProperty
import com.dradario.piano.domain.preference.TypedPreferences

class StarsPreferences(
    preferencesEditor: TypedPreferences
) : CounterSettings {

    /**
     * Reads 0 until a count is first saved.
     */
    override var starsCount: Int by PreferenceProperty(preferencesEditor, "KEY_STARS_COUNT", 0)

    /**
     * Reads false until it is explicitly set.
     */
    override var wasStarsDataMigrated: Boolean by PreferenceProperty(preferencesEditor, "KEY_WAS_STARS_DATA_MIGRATED", false)
}
