package app.boarding;

import android.content.Context;

import analytics11.EventLogger;

import app.metrics.MetricsConfiguration;

/**
 * A [BoardingPassTracker] that builds its own [BoardingPassPrefs] from a context.
 */
public final class BoardingPassFeature extends BoardingPassTracker {

  /**
   * Each instance builds its own BoardingPassPrefs; the caller supplies only the context.
   */
  public BoardingPassFeature(final Context context, final EventLogger eventLogger, final MetricsConfiguration eventFilter) {
    super(new BoardingPassPrefs(context), eventLogger, eventFilter);
  }
}
