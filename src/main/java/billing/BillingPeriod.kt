/*
 * A billing period as separate whole counts of years, months and days.
 */
package billing

interface BillingPeriod {
    val years: Int

    val months: Int

    val days: Int
}
