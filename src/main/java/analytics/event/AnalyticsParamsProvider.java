/*
 * Contract for building a string-to-string analytics parameter map from an unlock target.
 */
package analytics.event;

import java.util.Map;

import app.billing6.UnlockTarget;

public interface AnalyticsParamsProvider {

    Map<String, String> toParams(UnlockTarget unlockTarget);
}
