/*
 * Extends BasePreferences with per-user switches, counters, texts and timestamps, mostly exposed
 * as getter and setter pairs. The last score is a boxed Integer and so may be null, unlike the
 * primitive int launch count and long last-played time.
 */
package app.settings3;

import com.dradario.piano.domain.preference.BasePreferences;

public interface UserPreferences extends BasePreferences {
    boolean isTutorialShown();

    void setTutorialShown(boolean shown);

    boolean isSoundEnabled();

    void setMusicEnabled(boolean enabled);

    int getLaunchCount();

    void setLaunchCount(int count);

    long getLastPlayed();

    void setLastPlayed(long time);

    String getUserName();

    void setUserName(String userName);

    String getCountry();

    void setLanguage(String language);

    boolean isRated();

    void setRated(boolean rated);

    String getStoredAppVersion();

    void setStoredAppVersion(String version);

    boolean isMusicEnabled();

    void setSoundEnabled2(boolean enabled);

    Integer getLastScore();

    void setLastScore(Integer score);

    boolean isNotificationsEnabled();
}
