package promo.specialoffer

/**
 * The result a tutorial tile click reports: 1 for a tile played, 2 for a wrong tile.
 */
object TileResultFormatter {

    fun format(tileClickResult: Int): String = when (tileClickResult) {
        1 -> "success"
        2 -> "fail"
        else -> tileClickResult.toString()
    }
}
