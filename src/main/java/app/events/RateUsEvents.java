package app.events;

public final class RateUsEvents {

    // Event types: 1 = show, 2 = close, 3 = tap; any other value throws
    public static String eventName(int event) {
        if (event == 1) {
            return "rate_us_show";
        } else if (event == 2) {
            return "rate_us_close";
        } else {
            // Throwing null raises a NullPointerException, not an IllegalArgumentException.
            if (event != 3) throw null;
            return "rate_us_tap";
        }
    }
}
