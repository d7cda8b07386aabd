/*
 * Reads the full-screen ad impression count from the session counter it wraps.
 */
package settings.preferences

import ad.session.SessionCounter
import ad.session.SessionCounting

class PreferencesAdapter(
    private val preferences: SessionCounting
) {
    val count: Int
        get() = (preferences as SessionCounter).fullScreenAdImpressionsCount
}
