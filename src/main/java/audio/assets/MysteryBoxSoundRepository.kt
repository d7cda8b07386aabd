/*
 * Returns the mystery-box appearance sound path, built from the asset root plus fixed folder and
 * file.
 */
package audio.assets

import app.repository.AssetPathRepository
import domain.sounds.MysteryBoxSoundsAssetPathRepository

class MysteryBoxSoundRepository(
    private val assetPathRepository: AssetPathRepository
) : MysteryBoxSoundsAssetPathRepository {
    override fun getAppearancePath(): String = assetPathRepository.getRootPath() + "/mystery_box" + "/appearance.aac"
}
