/*
 * Outcomes of a sub-tile check, where only CenterOnTargetLine carries data: its vertical center
 * offset.
 */
package app.targeting

sealed class SubTileResult {
    object Outside : SubTileResult()
    object Inside : SubTileResult()
    data class CenterOnTargetLine(val subTileCenterOffsetY: Float) : SubTileResult()
}
