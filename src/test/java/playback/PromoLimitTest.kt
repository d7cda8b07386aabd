/*
 * Checks two promo limits against in-memory state. A count limit turns active on its Nth start,
 * and on stop it clears its count only when built with resetOnAppUpdate set. A cooldown limit
 * stays active while the start time it keeps lies within its value in seconds of now, and reset
 * ends that. Each limit gets a Holder it reads and writes, so the test sets or inspects that state
 * directly between calls.
 */
package playback

import app.logging.AndroidLogger
import app.value.ValueHolder
import campaign.strategies.PromoEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import promo.limit.Limit
import promo.limit.PromoLimitType

@RunWith(RobolectricTestRunner::class)
class PromoLimitTest {

    /**
     * A plain mutable ValueHolder, so a test can seed the limit's stored count or timestamp and
     * read back what the limit wrote.
     */
    private class Holder<T>(override var value: T) : ValueHolder<T>

    /**
     * Only the value and the reset flag vary between tests; the type is whichever PromoLimitType
     * constant is declared first.
     */
    private fun limit(value: Int, resetOnAppUpdate: Boolean) =
        Limit("1", "shows", "shows", PromoLimitType.values().first(), value, resetOnAppUpdate)

    @Test
    fun countLimitTurnsActiveOnTheNthStartAndStopResetsOnlyWhenAsked() {
        val count = Holder(0)
        val resetting = PromoCountLimit(limit(3, true), PromoEvent.PROMO_IMPRESSION, AndroidLogger(), count)
        /**
         * Two starts against a limit of 3 leave the count at 2, so the limit is not yet active.
         */
        resetting.start(); resetting.start()
        assertFalse(resetting.isActive())
        /**
         * The third start brings the count to 3, which meets the limit.
         */
        resetting.start()
        assertTrue(resetting.isActive())
        /**
         * With resetOnAppUpdate true, stop writes 0 back to the holder, and the limit is no longer
         * active.
         */
        resetting.stop()
        assertEquals(0, count.value)
        assertFalse(resetting.isActive())

        /**
         * Seeded at 3 with resetOnAppUpdate false, stop must leave the stored count untouched.
         */
        val kept = Holder(3)
        PromoCountLimit(limit(3, false), PromoEvent.PROMO_IMPRESSION, AndroidLogger(), kept).stop()
        assertEquals(3, kept.value)
    }

    @Test
    fun cooldownLimitIsActiveWithinItsSecondsAndNotAfterReset() {
        val time = Holder(0L)
        // A 60-second cooldown whose stored time starts at 0 ms, far in the past, so it begins
        // inactive.
        val cooldown = PromoCooldownLimit(limit(60, false), PromoEvent.PROMO_CLOSED, AndroidLogger(), time)
        assertFalse(cooldown.isActive())
        cooldown.start()
        assertTrue(cooldown.isActive())
        // Moving the stored start 61 000 ms back puts it 1 s past the 60 s window.
        time.value = System.currentTimeMillis() - 61_000
        assertFalse(cooldown.isActive())
        cooldown.start()
        cooldown.reset()
        assertFalse(cooldown.isActive())
    }
}
