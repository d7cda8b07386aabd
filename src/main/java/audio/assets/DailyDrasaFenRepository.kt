/*
 * Builds the daily-award stars sound path by appending fixed folder and file names to the asset
 * root.
 */
package audio.assets

import app.repository.AssetPathRepository
import domain.sounds.DailyAwardSoundsAssetPathRepository

class DailyDrasaFenRepository(
    private val assetPathRepository: AssetPathRepository
) : DailyAwardSoundsAssetPathRepository {
    override fun getStarsPath(): String = assetPathRepository.getRootPath() + "/daily_award" + "/stars.aac"
}
