/*
 * Reports the outcome of an operation: success, or the error that made it fail.
 */
package billing;

public interface ResultCallback {

    void onSuccess();

    void onError(Throwable ex);

}
