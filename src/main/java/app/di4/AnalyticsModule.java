package app.di4;

/**
 * Has no members; the analytics factories only hold it.
 */
public class AnalyticsModule {}
