/*
 * Callback that receives either a BlurPulseAction result or an error code, description and cause.
 */
package app.callback;

public interface ResultListener<T> {
    void onResult(BlurPulseAction<T> action);

    void onError(int errorCode, String description, Throwable cause);
}
