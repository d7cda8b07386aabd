/*
 * Callbacks for consent-flow state: availability, finish, connection and cancellation.
 */
package consent.ui;

public interface StateListener {

    void onAvailabilityChanged(boolean isAvailable);

    void onFinished(boolean isAvailable);

    void onConnectionChanged(boolean isConnected);

    void onCancelled();
}
