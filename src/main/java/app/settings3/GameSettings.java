package app.settings3;

import app.level.LevelType;

/**
 * Game options. The level type uses the app.level enum, ORDINARY or FIRST.
 */
public interface GameSettings {
    /** Global flags of the game, set once at start (GameApp copies the ad flag here). */
    final class Global {
        public static boolean adsEnabled;
    }

    boolean isHintsEnabled();

    int getDifficulty();

    void setDifficulty(int difficulty);

    String getTheme();

    boolean isVibrationEnabled();

    void setVibrationEnabled(boolean enabled);

    /**
     * Returns the LevelType enum, not its string label.
     */
    LevelType getLevelType();

    void setTheme(String theme);

    void setAutoPlay(boolean autoPlay);

    void setLevelType(LevelType levelType);

    int getVolume();

    void setVolume(int volume);

    void setSongFinished(boolean finished);
}
