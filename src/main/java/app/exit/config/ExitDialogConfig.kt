/*
 * Sets the needed streak to 2 in compact mode or 4 otherwise, and falls back to level.previous().
 */
package app.exit.config

import app.targeting.ShotTracker

class ExitDialogConfig(
    private val compact: Boolean
) : ShotTracker() {

    override fun streakNeeded() = if (compact) 2 else 4

    override fun fallbackLevel() = level.previous()

    companion object
}
