/*
 * Reports billing initialization success, general errors, or an init failure that names its store.
 */
package billing;

public interface BillingCallback2 {

    void onInitSuccess();

    void onError(Throwable exception);

    void onInitError(BillingStore store, Throwable exception);
}
