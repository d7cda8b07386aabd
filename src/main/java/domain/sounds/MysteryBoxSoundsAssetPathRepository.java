package domain.sounds;

/**
 * Where the sound that plays when the mystery box appears lies among the app's assets.
 */
public interface MysteryBoxSoundsAssetPathRepository {

    String getAppearancePath();
}
