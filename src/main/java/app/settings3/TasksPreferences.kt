package app.settings3

import com.dradario.piano.domain.preference.PreferencesStorage
import com.dradario.piano.domain.preference.TypedPreferences

internal class TasksPreferences(
    preferencesEditor: TypedPreferences
) : PreferencesStorage(preferencesEditor), TimestampPreference {

    /**
     * Defaults to "0|0" when nothing is stored, so a first read gives two pipe-separated zeros.
     */
    override var lastTimeStamp: String by PreferenceProperty<String>(
        preferencesEditor,
        "KEY_LAST_SAVED_TIMESTAMP_FOR_TASKS",
        "0|0"
    )

    override var lastUsedLocale: String by StringPreferenceProperty(preferencesEditor, "KEY_LAST_USED_LOCALE_FOR_TASKS")

    override var progressMd5Hash: String? by StringPreferenceProperty(preferencesEditor, "KEY_TASKS_PROGRESS_MD5_HASH")

    override var currentUserId: String? by StringPreferenceProperty(preferencesEditor, "KEY_CURRENT_USER_ID_FOR_TASKS_PROGRESS")

    /**
     * The key name says date, but the value is a Long millisecond count.
     */
    override var dailyMissionResetTimeInMillis: Long? by OptionalPreferenceProperty<Long>(
        preferencesEditor,
        "KEY_DAILY_MISSION_RESET_DATE",
        0L,
        false
    )
}
