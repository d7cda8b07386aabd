/*
 * Reports either a successful billing connection or the error that prevented it.
 */
package billing;

public interface BillingCallback {

    void onConnected();

    void onError(Throwable exception);
}
