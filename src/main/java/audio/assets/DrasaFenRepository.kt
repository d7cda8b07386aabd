/*
 * Builds award sound paths for instrument and song awards, both inside the content_award folder
 * under the asset root.
 */
package audio.assets

import app.repository.AssetPathRepository
import domain.sounds.AwardSoundsAssetPathRepository

class DrasaFenRepository(
    private val assetPathRepository: AssetPathRepository
) : AwardSoundsAssetPathRepository {
    override fun getInstrumentAwardPath(): String = SONG_AWARDS_FOLDER + "/instrument_award.aac"

    override fun getSongAwardPath(): String = SONG_AWARDS_FOLDER + "/song_award.aac"

    /**
     * A getter, not a stored value, so the root path is read again on every call.
     */
    private val SONG_AWARDS_FOLDER: String
        get() = assetPathRepository.getRootPath() + "/content_award"
}
