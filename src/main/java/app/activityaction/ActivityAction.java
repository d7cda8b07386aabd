/*
 * Declares one operation that takes an Activity plus a Kotlin no-argument callback.
 */
package app.activityaction;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ActivityAction {
    void runWithActivity(Activity activity, Function0<Unit> onActivityReady);
}
