/*
 * Holds a billing period as years, months and days, and parses ISO-8601 style period text such as
 * P1M or -P2W3D into it. parse matches the whole text against PATTERN, applies an optional leading
 * sign to every component, folds weeks into days at seven each, and returns the shared ZERO when
 * all parts end up zero. Overflow raises ArithmeticException or RuntimeException, and bad text
 * raises RuntimeException; parseOrNull turns these failures, and empty input, into null.
 */
package app.billing

import java.util.regex.Pattern

class BillingPeriod(
    override val years: Int,
    override val months: Int,
    override val days: Int
) : billing.BillingPeriod {
    /**
     * Only instances of this class compare equal, so another billing.BillingPeriod with the same
     * values is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingPeriod) return false
        return years == other.years && months == other.months && days == other.days
    }

    override fun hashCode(): Int {
        var result = years
        result = 31 * result + months
        result = 31 * result + days
        return result
    }

    override fun toString(): String = "GoogleBillingPeriod(years=${this.years}, months=${this.months}, days=${this.days})"

    companion object {
        val ZERO = BillingPeriod(0, 0, 0)

        /**
         * Group 1 is the overall sign, and groups 2 to 5 are years, months, weeks and days, each
         * optional with its own sign. Matching ignores case, so p1m is accepted.
         */
        private val PATTERN: Pattern = Pattern.compile(
            "([-+]?)P(?:([-+]?[0-9]+)Y)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)W)?(?:([-+]?[0-9]+)D)?",
            Pattern.CASE_INSENSITIVE,
        )

        /**
         * An absent group gives 0. Multiplying by the sign overflows only when a component of
         * Int.MIN_VALUE is negated.
         */
        private fun parseComponent(text: CharSequence, group: String?, sign: Int): Int {
            if (group == null) return 0
            val value = group.toInt()
            return try {
                multiplyExact(value, sign)
            } catch (ex: ArithmeticException) {
                throw RuntimeException("Text cannot be parsed to a Period: $text").initCause(ex)
            }
        }

        fun parse(text: CharSequence): BillingPeriod {
            val matcher = PATTERN.matcher(text)
            if (!matcher.matches())
                throw RuntimeException("Text cannot be parsed to a Period: $text")

            val sign = if ("-" == matcher.group(1)) -1 else 1

            val yearStr = matcher.group(2)
            val monthStr = matcher.group(3)
            val weekStr = matcher.group(4)
            val dayStr = matcher.group(5)

            // A bare P matches the pattern but has no components, so it is rejected here.
            if (yearStr == null && monthStr == null && weekStr == null && dayStr == null) {
                throw RuntimeException("Text cannot be parsed to a Period: $text")
            }

            return try {
                val years = parseComponent(text, yearStr, sign)
                val months = parseComponent(text, monthStr, sign)
                val weeks = parseComponent(text, weekStr, sign)
                val days = parseComponent(text, dayStr, sign)

                // weeks are folded into days, failing on int overflow
                val weekDays = multiplyExact(weeks, 7)
                val days2 = days + weekDays
                // Overflow is possible only when both addends share a sign and the sum's sign
                // differs. For example, days Int.MAX_VALUE plus weekDays 7 wraps negative and
                // throws.
                if ((days xor days2) < 0 && (days xor weekDays) >= 0) {
                    throw ArithmeticException("Addition overflows an int: $days + $weekDays")
                }
                // The infix or binds tighter than ==, so this tests whether all three values are
                // zero. For example, P1W2D gives 0, 0, 9 and a new BillingPeriod, while P0D gives
                // ZERO.
                if (years or months or days2 == 0) ZERO
                else BillingPeriod(years, months, days2)
            } catch (ex: NumberFormatException) {
                throw RuntimeException("Text cannot be parsed to a Period: $text").initCause(ex)
            }
        }

        fun parseOrNull(text: CharSequence): BillingPeriod? {
            // Empty text returns null without attempting a parse. Any RuntimeException from parse,
            // including ArithmeticException, is printed and also turned into null.
            if (!text.isNotEmpty()) return null
            return try {
                parse(text)
            } catch (e: RuntimeException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Computes the product as a Long, so an out-of-range result is detected rather than
         * wrapping.
         */
        private fun multiplyExact(x: Int, y: Int): Int {
            val r = x.toLong() * y.toLong()
            if (r < Integer.MIN_VALUE || r > Integer.MAX_VALUE) {
                throw ArithmeticException("Multiplication overflows an int: $x * $y")
            }
            return r.toInt()
        }
    }
}
