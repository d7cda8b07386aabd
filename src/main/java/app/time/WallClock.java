/*
 * Clock reading wall time in milliseconds since the Unix epoch, which jumps when the system time
 * changes.
 */
package app.time;

public class WallClock implements Clock {

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
