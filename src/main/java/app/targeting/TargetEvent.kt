/*
 * Event kinds fed to ShotTracker, where only OnTargetLine counts as a hit.
 */
package app.targeting

sealed class TargetEvent {
    data class OnTargetLine(val isTileCenterBelowLineMiddle: Boolean) : TargetEvent()
    object NoHit : TargetEvent()
    object Unknown : TargetEvent()
    object Miss : TargetEvent()
}
