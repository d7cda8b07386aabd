package app.repository

/**
 * The asset folders that the sound repositories (audio.assets) build their paths under: the root
 * of a pack's sounds and the root of the sounds packs share.
 */
interface AssetPathRepository {

    fun getRootPath(): String

    fun getSharedRootPath(): String
}
