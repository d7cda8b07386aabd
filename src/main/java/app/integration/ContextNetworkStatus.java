/*
 * Answers install-time questions for a Context. The first install time and whether the app was
 * updated since install both delegate to ActivityUtils with the Context stored at construction.
 */
package app.integration;

import android.content.Context;

import app.consent3.AppInstallInfo;
import app.ui.util2.ActivityUtils;

public abstract class ContextNetworkStatus implements AppInstallInfo {
    private final Context context;

    public ContextNetworkStatus(Context context) {
        this.context = context;
    }

    @Override
    public long getFirstInstallTime() {
        return ActivityUtils.getFirstInstallTime(this.context);
    }

    @Override
    public boolean isUpdatedSinceInstall() {
        return ActivityUtils.isUpdatedSinceInstall(this.context);
    }
}
