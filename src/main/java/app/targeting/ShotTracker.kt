/*
 * Tracks a level, score and hit streak from hit and miss reports, and subclasses supply the streak
 * length that raises the level and the level a miss falls back to. onEvent and onSubTileOffset go
 * through awardPoints, which counts the event, updates streak and level and adds points. onEvent
 * and onMiss also push into a window of the last 15 events that keeps peak ratios. onTileResult
 * and onMiss count events without scoring. accuracyTier compares the score with projectedScore,
 * the score of hitting on every counted event.
 */
package app.targeting

import java.util.LinkedList
import java.util.Queue
import kotlin.math.min

abstract class ShotTracker {

    private val recentEvents: Queue<TargetEvent> = LinkedList()

    var level: ShotLevel = ShotLevel.DEFAULT
        private set

    var score: Int = 0
        private set

    private var levelChanged: Boolean = false

    var eventCount: Int = 0
        private set

    var peakOtherRatio = 0f
        private set

    var peakHitRatio = 0f
        private set

    private var streak: Int = 0

    protected abstract fun streakNeeded(): Int

    protected abstract fun fallbackLevel(): ShotLevel

    /**
     * A miss clears the streak and moves to fallbackLevel, while a hit raises the level once
     * streak reaches streakNeeded; any level change restarts the streak. Points use the lower of
     * the old and new level, e.g. a hit raising THIRD to FOURTH earns 10*3=30, and a miss from
     * THIRD earns 5 times the fallback value.
     */
    private fun awardPoints(byHit: Boolean): Int {
        eventCount++
        if (byHit) ++streak else streak = 0
        val currentLevel = level
        val nextLevel =
            if (!byHit) fallbackLevel()
            else if (streak < streakNeeded()) currentLevel
            else currentLevel.next()
        if (currentLevel != nextLevel) {
            level = nextLevel
            streak = 0
        }
        // Reset on every call, so isLevelChanged reflects only the most recent awardPoints or
        // resetLevel.
        levelChanged = currentLevel != nextLevel
        val awardPoints = (if (byHit) 10 else 5) * min(level.valueOf, currentLevel.valueOf)
        score += awardPoints
        return awardPoints
    }

    // Peak ratios are measured over the last 15 recorded events.
    private fun recordEvent(event: TargetEvent) {
        recentEvents.offer(event)
        if (recentEvents.size > 15) recentEvents.poll()

        // Always divided by 15, even before the window fills, so 3 hits out of 3 events give 0.2,
        // not 1.
        val hitRate = recentEvents.sumBy {
            if (it is TargetEvent.OnTargetLine) 1 else 0
        } / 15f
        if (hitRate > peakHitRatio) peakHitRatio = hitRate

        val otherRate = recentEvents.sumBy {
            if (it != TargetEvent.NoHit) 1 else 0
        } / 15f
        if (otherRate > peakOtherRatio) peakOtherRatio = otherRate
    }

    fun projectedScore(): Int {
        return (0 until eventCount)
            .sumBy { index ->
                val levelPoint = min(index / streakNeeded() + 1, ShotLevel.FIFTH.valueOf)
                levelPoint * 10
            }
    }

    val accuracyTier: Int get() {
        // Ratio of actual to projected score, bucketed into tiers 0 to 3 by the thresholds below.
        val accuracy = score / projectedScore().toFloat()
        return when {
            accuracy < 4.656613e-10f -> 0
            accuracy < 0.2f -> 1
            accuracy < 0.4f -> 2
            else -> 3
        }
    }

    fun onEvent(event: TargetEvent) =
            awardPoints(event as? TargetEvent.OnTargetLine != null).also {
                recordEvent(event)
            }

    /**
     * Drops to fallbackLevel and clears the streak without scoring or counting an event.
     */
    fun resetLevel() {
        streak = 0
        val currentLevel = level
        val nextLevel = fallbackLevel()
        if (currentLevel != nextLevel) {
            level = nextLevel
            streak = 0
        }
        levelChanged = currentLevel != nextLevel
    }

    fun onTileResult(hitTile: Boolean) {
        eventCount++
        if (!hitTile) resetLevel()
    }

    fun onSubTileOffset(offset: SubTileResult.CenterOnTargetLine?) =
        awardPoints(offset != null && offset.subTileCenterOffsetY in CENTER_OFFSET_RANGE)

    fun onMiss() {
        eventCount++
        resetLevel()
        recordEvent(TargetEvent.Miss)
    }

    val isLevelChanged: Boolean get() = levelChanged

    companion object {
        private val CENTER_OFFSET_RANGE = 0f..20f
    }

}
