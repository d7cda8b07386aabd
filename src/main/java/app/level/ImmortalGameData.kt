/*
 * Wraps a LevelContext and forwards all its members, adding immortal-mode entries and maxLives.
 */
package app.level

import app.gameevent.EntryMap

class ImmortalGameData(
    private val baseGameData: LevelContext,
    val immortalModeData: EntryMap,
    val maxLives: Int
) : LevelContext by baseGameData
