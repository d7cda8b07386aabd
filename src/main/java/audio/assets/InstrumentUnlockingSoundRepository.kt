/*
 * Returns the instrument-unlocking sound path, an .ogg file placed directly under the asset root.
 */
package audio.assets

import app.repository.AssetPathRepository
import instruments.InstrumentsSoundsAssetPathRepository

class InstrumentUnlockingSoundRepository(
    private val assetPathRepository: AssetPathRepository
) : InstrumentsSoundsAssetPathRepository {
    override fun getUnlockingSoundPath(): String = assetPathRepository.getRootPath() + "/instrument_unlocking.ogg"
}
