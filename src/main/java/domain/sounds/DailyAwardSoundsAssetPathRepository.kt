package domain.sounds

/**
 * Where the daily gift's stars sound lies among the assets (DailyDrasaFenRepository answers it);
 * written from its implementer.
 */
interface DailyAwardSoundsAssetPathRepository {
    fun getStarsPath(): String
}
