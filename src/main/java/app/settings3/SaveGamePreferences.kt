package app.settings3

import app.preferences.ExtendedPreferences
import com.dradario.piano.domain.preference.PreferencesStorage
import com.dradario.piano.domain.preference.TypedPreferences

internal class SaveGamePreferences(
    preferencesEditor: TypedPreferences
) : PreferencesStorage(preferencesEditor), ExtendedPreferences {

    /**
     * Uses different keys from TasksPreferences, so save-game hash and user id are stored
     * separately.
     */
    override var progressMd5Hash: String? by StringPreferenceProperty(preferencesEditor, "KEY_SAVE_GAME_MD5")

    override var currentUserId: String? by StringPreferenceProperty(preferencesEditor, "KEY_SAVE_GAME_USER_ID")

}
