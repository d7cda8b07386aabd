package domain.sounds;

/**
 * Where the sounds that the content award popups play lie among the app's assets.
 */
public interface AwardSoundsAssetPathRepository {

    String getInstrumentAwardPath();

    String getSongAwardPath();
}
