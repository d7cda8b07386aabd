/*
 * Tracker with no members of its own, so Tracker declares no abstract methods.
 */
package app.install;

import tracking.Tracker;

public final class EmptyTrackerB implements Tracker {
}
