package settings.preferences

import ad.session.SessionCounter
import ad.session.SessionPreferences

class PreferencesAdapter(
    private val preferences: SessionPreferences
) {
    val count: Int
        get() = (preferences as SessionCounter).fullScreenAdImpressionsCount2
}
