/*
 * Builds an AmplitudeAnalytics and forwards to it, with two bits of defaultsMask overriding
 * arguments: bit 4 forces the location flag to false, and bit 8 swaps the given filter for an
 * AllowAllEventFilter.
 */
package app.analytics11;

import android.app.Application;

import analytics6.EventFilter;
import analytics6.ForwardingAnalyst;
import app.util.AllowAllEventFilter;

public final class AppStorageHolder extends ForwardingAnalyst<AmplitudeAnalytics> {
    public AppStorageHolder(Application application, String apiKey, boolean requestLocationInGoogleUtils, EventFilter eventFilter, boolean logExceptions, int defaultsMask) {
        // With defaultsMask 12 both overrides apply, and with 0 the arguments pass through
        // unchanged.
        super(new AmplitudeAnalytics(
                application,
                apiKey,
                (defaultsMask & 4)!=0 ? false: requestLocationInGoogleUtils,
                (defaultsMask & 8)!=0 ? new AllowAllEventFilter(): eventFilter,
                logExceptions));
    }
}
