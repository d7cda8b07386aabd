package billing;

/**
 * The period is given as three separate counts for years, months and days.
 */
public interface BillingPeriod {
    public int getYears();

    public int getMonths();

    public int getDays();
}
