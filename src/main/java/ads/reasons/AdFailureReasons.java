/*
 * Maps the numeric ad failure codes 1, 2 and 3 to analytics reason strings.
 */
package ads.reasons;

public final class AdFailureReasons {
    public static String failureReason(int reason) {
        if (reason == 1) {
            return "load_failed";
        }
        if (reason == 2) {
            return "show_failed";
        }
        if (reason == 3) {
            return "reward_not_received";
        }
        // Any other code throws a NullPointerException.
        throw null;
    }
}
