/*
 * Stores the save game's user id and progress MD5 hash as string preferences and exposes them
 * through ExtendedPreferences. The title is the user id and the subtitle is the hash.
 */
package app.settings3

import app.preferences.ExtendedPreferences
import com.dradario.piano.domain.preference.PreferencesStorage
import com.dradario.piano.domain.preference.TypedPreferences

internal class SaveGamePreferences(
    preferencesEditor: TypedPreferences
) : PreferencesStorage(preferencesEditor), ExtendedPreferences {

    /**
     * Stored under KEY_SAVE_GAME_MD5. Renaming that key would stop values saved under the old one
     * from being read.
     */
    var progressMd5Hash: String? by StringPreferenceProperty(preferencesEditor, "KEY_SAVE_GAME_MD5")

    var currentUserId: String? by StringPreferenceProperty(preferencesEditor, "KEY_SAVE_GAME_USER_ID")

    override fun getTitle(): String? = currentUserId
    override fun setTitle(value: String?) { currentUserId = value }
    override fun getSubtitle(): String? = progressMd5Hash
    override fun setSubtitle(value: String?) { progressMd5Hash = value }
}
