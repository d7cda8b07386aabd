package app.settings3

import app.level.LevelType
import app.enums.EnumUtils
import com.dradario.piano.domain.preference.PreferencesStorage
import com.dradario.piano.domain.preference.TypedPreferences

class AppPreferences(preferencesEditor: TypedPreferences) : PreferencesStorage(preferencesEditor), UserPreferences, SecondaryClickDispatcher, GameSettings, FlagReader, PreferenceConstants, SongPreferences {

    override var appVersion: String? by EmptyStringPreferenceProperty(preferencesEditor, "KEY_APP_VERSION")
    override var updatedFromVersion: String? by EmptyStringPreferenceProperty(preferencesEditor, "KEY_UPDATED_FROM_VERSION")

    /**
     * Reads -1 until a time has been written.
     */
    var lastUserActivityStartTime: Long by PreferenceProperty(preferencesEditor, "KEY_LAST_USER_ACTIVITY_START_TIME", -1L, true)
    var lastUserActivityEndTime: Long by PreferenceProperty(preferencesEditor, "KEY_LAST_USER_ACTIVITY_END_TIME", -1L, true)

    override var selectedInstrumentId: Int? by IntPreferenceProperty(preferencesEditor, "KEY_SELECTED_INSTRUMENT_ID", true)
    override var isNeedToShowLightningOfferButton: Boolean by PreferenceProperty(
        preferencesEditor,
        "KEY_IS_NEED_TO_SHOW_LIGHTNING_OFFER_BUTTON",
        false,
        true
    )
    override var lightningOfferEndTimeInMillis: Long by PreferenceProperty(
        preferencesEditor, "KEY_LIGHTNING_OFFER_END_TIME",
        0L,
        true
    )
    override var globalGameSkin: String by StringPreferenceProperty(
        preferencesEditor,
        "KEY_GLOBAL_GAME_SKIN"
    )

    override var isAllUnlockConditionFulfilled: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_ALL_UNLOCK_CONDITIONS_FULFILLED", false
    )

    override var instrumentsLastUsedLocale: String by StringPreferenceProperty(
        preferencesEditor,
        "KEY_LAST_USED_LOCALE_FOR_INSTRUMENTS"
    )

    override var selectedCategoryId: Int by PreferenceProperty(
        preferencesEditor,
        "KEY_SELECTED_CATEGORY_ID", 0
    )

    /**
     * Reads "undefined" until a name is saved.
     */
    override var selectedCategoryName: String by StringPreferenceProperty(
        preferencesEditor,
        "KEY_SELECTED_CATEGORY_NAME", "undefined"
    )

    override var selectedSongId: Int by PreferenceProperty(
        preferencesEditor,
        "KEY_SELECTED_SONG_ID", 0
    )

    override var isSelectedSongStarted: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_SELECTED_SONG_STARTED", false, true
    )

    /**
     * The stored key says COMPLETED, not FINISHED. Values are saved under the key string, so
     * renaming it would lose what is already stored.
     */
    override var isSelectedSongFinished: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_SELECTED_SONG_COMPLETED", false, true
    )

    override var isNeedToSaveUserProgress: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_NEED_TO_SAVE_USER_PROGRESS", true
    )

    override var isNeedToLoadUserProgress: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_NEED_TO_LOAD_USER_PROGRESS", true
    )

    override var isReviewUsEventTriggered: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_REVIEW_US_EVENT_TRIGGERED", false, true
    )

    override var wasInterstitialOnFirstLaunchShown: Boolean by PreferenceProperty(
        preferencesEditor,
        "KEY_WAS_INTERSTITIAL_ON_FIRST_LAUNCH_SHOWN",
        false,
        true
    )

    override var wasTutorialSongFinished: Boolean by PreferenceProperty(
        preferencesEditor,
        "KEY_WAS_TUTORIAL_SONG_FINISHED",
        false,
        true
    )

    override var currentPlayedGamesCount: Int by PreferenceProperty(
        preferencesEditor,
        "KEY_CURRENT_PLAYED_GAMES_COUNT",
        0,
        true
    )

    /**
     * The key lacks START, unlike the property name. Keep it as is so saved values still load.
     */
    override var wasCompleteValdeRelStartSongTaken: Boolean by PreferenceProperty(
        preferencesEditor,
        "KEY_WAS_COMPLETE_SPLIT_POPUP_SONG_TAKEN",
        false,
        true
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the wasTutorialSongFinished declaration. If it were placed earlier, that delegate
     * would not yet be assigned when migrateKey uses it. The old key is passed together with both
     * properties.
     */
    init {
        migrateKey(
            arrayOf(this::wasTutorialSongOpened, this::wasTutorialSongFinished),
            "KEY_IS_TUTORIAL_SONG_FINISHED"
        )
    }

    /**
     * Stored as the enum's label string. A missing key reads back as null, and assigning null
     * passes null to putString.
     */
    override var levelType: LevelType?
        get() {
            return preferences.getStringOrNull("KEY_SELECTED_GAME_FLOW_TYPE")
                ?.let { EnumUtils.valueOf<LevelType>(it) }
        }
        set(value) {
            preferences.putString("KEY_SELECTED_GAME_FLOW_TYPE", value?.label, true)
        }
}
