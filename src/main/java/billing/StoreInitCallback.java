/*
 * Reports that a store finished initializing, or the error that stopped it.
 */
package billing;

public interface StoreInitCallback {

    void onInit();

    void onError(Throwable throwable);
}
