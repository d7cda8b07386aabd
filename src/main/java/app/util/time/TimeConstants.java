/*
 * Holds time-unit constants derived from TimeUnit: one second is 1000 milliseconds and one minute
 * is 60 seconds.
 */
package app.util.time;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {
	public static final int ZERO = 0;

	private static final long secondInMillis = TimeUnit.SECONDS.toMillis(1L);

	private static final long minuteInSeconds = TimeUnit.MINUTES.toSeconds(1L);

	static {
        TimeUnit.MINUTES.toMillis(1L);
        TimeUnit.HOURS.toMillis(1L);
        TimeUnit.HOURS.toMinutes(1L);
    }

	public static final long getSecondInMillis() {
		return secondInMillis;
	}

	public static final long getMinuteInSeconds() {
		return minuteInSeconds;
	}
}
