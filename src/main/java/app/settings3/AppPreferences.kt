/*
 * Keeps app and game state as named entries in a TypedPreferences store, with one delegated Kotlin
 * property per key. The same editor is handed to the base class and to every delegate, so all
 * reads and writes reach one store. Construction runs the property delegates first and then the
 * init block, which hands two property references and an older key to migrateDeprecatedKey. The
 * level type is saved as a string and parsed back on read. The interface overrides at the end have
 * no keys of their own: they read and write the properties.
 */
package app.settings3

import app.level.LevelType
import app.enums.EnumUtils
import com.dradario.piano.domain.preference.PreferencesStorage
import com.dradario.piano.domain.preference.TypedPreferences

/**
 * One TypedPreferences serves the base class and each delegate, so an interface method and the
 * property it wraps always reach the same stored entry.
 */
class AppPreferences(preferencesEditor: TypedPreferences) : PreferencesStorage(preferencesEditor), UserPreferences, BooleanFlagStore, GameSettings, FlagReader, PreferenceConstants, StringPreference {

    /**
     * These two properties are nullable: the getters can yield null and the setters accept it,
     * both directly and through getStoredAppVersion/setStoredAppVersion and
     * getUserName/setUserName.
     */
    var appVersion: String? by EmptyStringPreferenceProperty(preferencesEditor, "KEY_APP_VERSION")
    var updatedFromVersion: String? by EmptyStringPreferenceProperty(preferencesEditor, "KEY_UPDATED_FROM_VERSION")

    var lastUserActivityStartTime: Long by PreferenceProperty(preferencesEditor, "KEY_LAST_USER_ACTIVITY_START_TIME", -1L, true)
    var lastUserActivityEndTime: Long by PreferenceProperty(preferencesEditor, "KEY_LAST_USER_ACTIVITY_END_TIME", -1L, true)

    var selectedInstrumentId: Int? by IntPreferenceProperty(preferencesEditor, "KEY_SELECTED_INSTRUMENT_ID", true)
    var isNeedToShowLightningOfferButton: Boolean by PreferenceProperty(
        preferencesEditor,
        "KEY_IS_NEED_TO_SHOW_LIGHTNING_OFFER_BUTTON",
        false,
        true
    )
    var lightningOfferEndTimeInMillis: Long by PreferenceProperty(
        preferencesEditor, "KEY_LIGHTNING_OFFER_END_TIME",
        0L,
        true
    )
    /**
     * getCountry reads this entry and setLanguage writes it, so a value passed to setLanguage is
     * what getCountry returns next.
     */
    var globalGameSkin: String by StringPreferenceProperty(
        preferencesEditor,
        "KEY_GLOBAL_GAME_SKIN"
    )

    /**
     * Stored data is found by the key string, not the property name. Renaming the property keeps
     * saved values, while editing "KEY_IS_ALL_UNLOCK_CONDITIONS_FULFILLED" would leave existing
     * entries unread.
     */
    var isAllUnlockConditionFulfilled: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_ALL_UNLOCK_CONDITIONS_FULFILLED", false
    )

    var instrumentsLastUsedLocale: String by StringPreferenceProperty(
        preferencesEditor,
        "KEY_LAST_USED_LOCALE_FOR_INSTRUMENTS"
    )

    var selectedCategoryId: Int by PreferenceProperty(
        preferencesEditor,
        "KEY_SELECTED_CATEGORY_ID", 0
    )

    var selectedCategoryName: String by StringPreferenceProperty(
        preferencesEditor,
        "KEY_SELECTED_CATEGORY_NAME", "undefined"
    )

    var selectedSongId: Int by PreferenceProperty(
        preferencesEditor,
        "KEY_SELECTED_SONG_ID", 0
    )

    var isSelectedSongStarted: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_SELECTED_SONG_STARTED", false, true
    )

    /**
     * Saved under the key ending in _COMPLETED. isVibrationEnabled reads this entry and
     * setSongFinished writes it.
     */
    var isSelectedSongFinished: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_SELECTED_SONG_COMPLETED", false, true
    )

    var isNeedToSaveUserProgress: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_NEED_TO_SAVE_USER_PROGRESS", true
    )

    var isNeedToLoadUserProgress: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_NEED_TO_LOAD_USER_PROGRESS", true
    )

    var isReviewUsEventTriggered: Boolean by PreferenceProperty(
        preferencesEditor, "KEY_IS_REVIEW_US_EVENT_TRIGGERED", false, true
    )

    var wasInterstitialOnFirstLaunchShown: Boolean by PreferenceProperty(
        preferencesEditor,
        "KEY_WAS_INTERSTITIAL_ON_FIRST_LAUNCH_SHOWN",
        false,
        true
    )

    var wasTutorialSongFinished: Boolean by PreferenceProperty(
        preferencesEditor,
        "KEY_WAS_TUTORIAL_SONG_FINISHED",
        false,
        true
    )

    var currentPlayedGamesCount: Int by PreferenceProperty(
        preferencesEditor,
        "KEY_CURRENT_PLAYED_GAMES_COUNT",
        0,
        true
    )

    /**
     * The key string here does not follow the property name, so search by the key when tracing
     * where this value is stored.
     */
    var wasCompleteValdeRelStartSongTaken: Boolean by PreferenceProperty(
        preferencesEditor,
        "KEY_WAS_COMPLETE_SPLIT_POPUP_SONG_TAKEN",
        false,
        true
    )

    /**
     * Kotlin runs property initializers and init blocks in source order, so every delegate above
     * already exists when migrateDeprecatedKey receives these references. Moving this block above
     * them would hand it properties whose delegates are not yet set.
     */
    init {
        migrateDeprecatedKey(
            arrayOf(this::wasTutorialSongOpened, this::wasTutorialSongFinished),
            "KEY_IS_TUTORIAL_SONG_FINISHED"
        )
    }

    /**
     * Goes straight to the editor rather than through a delegate. A missing key yields null
     * without calling EnumUtils; otherwise the stored string is parsed into a LevelType.
     */
    override fun getLevelType(): LevelType? {
        return getPreferencesEditor().getStringOrNull("KEY_SELECTED_GAME_FLOW_TYPE")
            ?.let { EnumUtils.valueOf<LevelType>(it) }
    }

    /**
     * Writes the enum's label, and a null value writes null. A value survives a round trip only if
     * EnumUtils.valueOf<LevelType> accepts that label as stored.
     */
    override fun setLevelType(value: LevelType?) {
        getPreferencesEditor().putString("KEY_SELECTED_GAME_FLOW_TYPE", value?.label, true)
    }

    // The interfaces' members under the names their callers use, each on the preference above
    // that it stands for.
    override fun isTutorialShown(): Boolean = isAllUnlockConditionFulfilled
    override fun setTutorialShown(shown: Boolean) { isAllUnlockConditionFulfilled = shown }
    override fun isSoundEnabled(): Boolean = wasInterstitialOnFirstLaunchShown
    override fun setSoundEnabled2(enabled: Boolean) { wasInterstitialOnFirstLaunchShown = enabled }
    override fun isMusicEnabled(): Boolean = isNeedToShowLightningOfferButton
    override fun setMusicEnabled(enabled: Boolean) { isNeedToShowLightningOfferButton = enabled }
    override fun getLaunchCount(): Int = currentPlayedGamesCount
    override fun setLaunchCount(count: Int) { currentPlayedGamesCount = count }
    override fun getLastPlayed(): Long = lightningOfferEndTimeInMillis
    override fun setLastPlayed(time: Long) { lightningOfferEndTimeInMillis = time }
    override fun getUserName(): String? = updatedFromVersion
    override fun setUserName(userName: String?) { updatedFromVersion = userName }
    override fun getStoredAppVersion(): String? = appVersion
    override fun setStoredAppVersion(version: String?) { appVersion = version }
    override fun getCountry(): String = globalGameSkin
    override fun setLanguage(language: String) { globalGameSkin = language }
    override fun isRated(): Boolean = wasTutorialSongFinished
    override fun setRated(rated: Boolean) { wasTutorialSongFinished = rated }
    override fun getLastScore(): Int? = selectedInstrumentId
    override fun setLastScore(score: Int?) { selectedInstrumentId = score }
    /**
     * isNotificationsEnabled, isActive and isPending only read their entries here. Those values
     * change only through the properties themselves.
     */
    override fun isNotificationsEnabled(): Boolean = wasCompleteValdeRelStartSongTaken
    override fun isHintsEnabled(): Boolean = isSelectedSongStarted
    override fun setAutoPlay(autoPlay: Boolean) { isSelectedSongStarted = autoPlay }
    override fun isVibrationEnabled(): Boolean = isSelectedSongFinished
    override fun getDifficulty(): Int = selectedCategoryId
    override fun setDifficulty(difficulty: Int) { selectedCategoryId = difficulty }
    override fun getTheme(): String = selectedCategoryName
    override fun setTheme(theme: String) { selectedCategoryName = theme }
    override fun getVolume(): Int = selectedSongId
    override fun setVolume(volume: Int) { selectedSongId = volume }
    override fun setSongFinished(finished: Boolean) { isSelectedSongFinished = finished }
    override fun isActive(): Boolean = isNeedToSaveUserProgress
    override fun isPending(): Boolean = isNeedToLoadUserProgress
    override fun isEnabled(): Boolean = isReviewUsEventTriggered
    override fun setEnabled(enabled: Boolean) { isReviewUsEventTriggered = enabled }
    /**
     * Bridges the StringPreference interface onto instrumentsLastUsedLocale, so getValue returns
     * whatever setValue or the property last stored.
     */
    override fun getValue(): String = instrumentsLastUsedLocale
    override fun setValue(various: String) { instrumentsLastUsedLocale = various }
}
