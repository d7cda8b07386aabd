/*
 * Billing state error carrying a fixed message about too many retries.
 */
package billing;

public final class TooManyRetriesException extends BillingStateException {
    public TooManyRetriesException() {
        super("Too many retry counts for billing client");
    }
}
