/*
 * Clock reading milliseconds since boot, including deep sleep, unaffected by wall-time changes.
 */
package app.time;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {

    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
