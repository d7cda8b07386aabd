/*
 * Checked exception thrown when the Analytics instance is missing, optionally carrying a cause.
 */
package analytics8;

public class AnalyticsException extends Exception {
    public AnalyticsException(String message) {
        super(message);
    }

    public AnalyticsException(String message, Exception e) {
        super(message, e);
    }
}
