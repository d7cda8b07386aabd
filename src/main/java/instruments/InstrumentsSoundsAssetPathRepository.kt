package instruments

/**
 * Where the sound that plays when an instrument gets unlocked lies among the app's assets.
 */
interface InstrumentsSoundsAssetPathRepository {

    fun getUnlockingSoundPath(): String
}
