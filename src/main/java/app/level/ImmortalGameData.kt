package app.level

import app.gameevent.EntryMap

/**
 * Every LevelContext member forwards to baseGameData. This class only adds the immortal-mode
 * fields.
 */
internal class ImmortalGameData(
    private val baseGameData: LevelContext,
    val immortalModeData: EntryMap,
    val immortalLevel: Int
) : LevelContext by baseGameData
