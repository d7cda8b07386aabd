package tracking;

/**
 * The tracker that the install trackers stand for (EmptyTrackerA and EmptyTrackerB implement it
 * and add nothing); written from them, it declares nothing either.
 */
public interface Tracker {
}
