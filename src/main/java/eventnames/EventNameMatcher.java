/*
 * Checks whether an analytics event name is a numbered interstitial-ad event or a numbered
 * session-start event, using precompiled patterns that must match the whole string.
 */
package eventnames;

import java.util.regex.Pattern;

public final class EventNameMatcher {
    public static final int ZERO_VALUE;
    private static final Pattern ADS_INTERSTITIAL_PATTERN;
    private static final Pattern SESSION_START_PATTERN;

    static {
        ZERO_VALUE = 0;
        ADS_INTERSTITIAL_PATTERN = Pattern.compile("ad_performed_inter_[\\d]+");
        SESSION_START_PATTERN = Pattern.compile("sessions_start_[\\d]+");
        Pattern.compile("onboarding_boarding_[\\d]+");
    }

    public static boolean matchesAdInterstitial(String str) {
        // matches() needs the whole name, so "ad_performed_inter_3" passes, but
        // "ad_performed_inter_3x" and "ad_performed_inter_" fail.
        return ADS_INTERSTITIAL_PATTERN.matcher(str).matches();
    }

    public static boolean matchesSessionStart(String str) {
        return SESSION_START_PATTERN.matcher(str).matches();
    }
}
