/*
 * Persists task-progress bookkeeping as preferences: a saved timestamp string, the last locale,
 * the progress MD5 hash, the user id and an optional daily reset time in milliseconds. The
 * overridden getters and setters map onto these properties under other names. The title is the
 * user id, the subtitle is the hash, and the timestamp is the reset time.
 */
package app.settings3

import com.dradario.piano.domain.preference.PreferencesStorage
import com.dradario.piano.domain.preference.TypedPreferences

internal class TasksPreferences(
    preferencesEditor: TypedPreferences
) : PreferencesStorage(preferencesEditor), TimestampPreference {

    /**
     * Declared non-null with the fallback value "0|0", unlike the nullable properties below.
     */
    var lastTimeStamp: String by PreferenceProperty<String>(
        preferencesEditor,
        "KEY_LAST_SAVED_TIMESTAMP_FOR_TASKS",
        "0|0"
    )

    var lastUsedLocale: String by StringPreferenceProperty(preferencesEditor, "KEY_LAST_USED_LOCALE_FOR_TASKS")

    var progressMd5Hash: String? by StringPreferenceProperty(preferencesEditor, "KEY_TASKS_PROGRESS_MD5_HASH")

    var currentUserId: String? by StringPreferenceProperty(preferencesEditor, "KEY_CURRENT_USER_ID_FOR_TASKS_PROGRESS")

    /**
     * Declared Long?, so callers of getTimestamp must handle an absent reset time.
     */
    var dailyMissionResetTimeInMillis: Long? by OptionalPreferenceProperty<Long>(
        preferencesEditor,
        "KEY_DAILY_MISSION_RESET_DATE",
        0L,
        false
    )

    // The interfaces' members under the names their callers use.
    override fun getTasksTimestamp(): String = lastTimeStamp
    override fun setTasksTimestamp(value: String) { lastTimeStamp = value }
    override fun getTasksLocale(): String = lastUsedLocale
    override fun setTasksLocale(value: String) { lastUsedLocale = value }
    override fun getTitle(): String? = currentUserId
    override fun setTitle(value: String?) { currentUserId = value }
    override fun getSubtitle(): String? = progressMd5Hash
    override fun setSubtitle(value: String?) { progressMd5Hash = value }
    override fun getTimestamp(): Long? = dailyMissionResetTimeInMillis
    override fun setTimestamp(various: Long?) { dailyMissionResetTimeInMillis = various }
}
