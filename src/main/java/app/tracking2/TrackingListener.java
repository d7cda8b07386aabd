package app.tracking2;

import androidx.annotation.NonNull;

/**
 * A listener to use to track events and errors.
 */
public interface TrackingListener {

  /**
   * Tracks caught exceptions.
   */
  void trackError(@NonNull String exception);

  /**
   * Tracks view.
   */
  void trackView(@NonNull String event);

  /**
   * Tracks some event.
   */
  void trackEvent(@NonNull String event);

  /**
   * These lifecycle hooks take no arguments, and this interface fixes no order among init, stop
   * and dispose.
   */
  void init();

  void stop();

  void dispose();
}
