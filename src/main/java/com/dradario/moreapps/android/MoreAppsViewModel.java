/*
 * ViewModel that holds the More Apps configuration and navigator so that both survive activity
 * recreation. Both fields start as null and are only assigned through their setters, so callers
 * must set them before reading them.
 */
package com.dradario.moreapps.android;

import android.arch.lifecycle.ViewModel;

import com.dradario.moreapps.model.MoreAppsConfig;

public final class MoreAppsViewModel extends ViewModel {


    public final void setAppsConfig(MoreAppsConfig moreAppsConfig) {
        this.appsConfig = moreAppsConfig;
    }
    public final MoreAppsConfig getAppsConfig() {
        return this.appsConfig;
    }
    private MoreAppsConfig appsConfig;
    public final void setNavigator(MoreAppsNavigator moreAppsNavigator) {
        this.navigator = moreAppsNavigator;
    }

    public final MoreAppsNavigator getNavigator() {
        return this.navigator;
    }

    private MoreAppsNavigator navigator;
}
