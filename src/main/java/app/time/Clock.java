package app.time;

/**
 * A source of the current time in milliseconds (WallClock: the epoch; ElapsedRealtimeClock: since
 * boot); written from its implementers.
 */
public interface Clock {
    long getTime();
}
