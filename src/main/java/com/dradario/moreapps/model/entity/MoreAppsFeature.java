/*
 * Holds the more-apps settings in annotated fields and answers queries about the app queue. The
 * nested DetailsQueue carries the queue and its flags, and each accessor treats a missing
 * DetailsQueue as no queue, returning null, false or zero instead of throwing. getKey returns the
 * fixed KEY required by KeyProvider.
 */
package com.dradario.moreapps.model.entity;

import app.promo.config.KeyProvider;

import app.annotations.FieldAlias;
import app.annotations.FieldFlag;

import java.io.Serializable;

public class MoreAppsFeature implements KeyProvider, Serializable {
    public static final boolean DEFAULT_SHOW_BACK_BUTTON = true;
    public static final String KEY = "moreapps";
    @FieldAlias("lanviTecFreeApps")
    public Boolean lanviTecFreeApps;
    @FieldAlias("more_apps_config")
    private DetailsQueue moreAppsConfig;
    @FieldAlias("more_apps_version")
    public Integer moreAppsVersion;
    @FieldAlias("screen_title")
    @FieldFlag
    public String screenTitle;
    @FieldAlias("show_back_button")
    @FieldFlag
    public boolean showBackButton = true;

    private static class DetailsQueue implements Serializable {
        @FieldAlias("queue")
        private AppInfo[] queue;
        @FieldAlias("hideInstalledApps")
        @FieldFlag
        private boolean hideInstalledApps = true;
        @FieldAlias("moveInstalledApps")
        @FieldFlag
        private boolean moveInstalledApps = false;
        @FieldAlias("maxAppShown")
        @FieldFlag
        private int maxAppShown = 0;

        private DetailsQueue() {
        }
    }

    public AppInfo[] getAppsInfos() {
        return this.moreAppsConfig != null ? this.moreAppsConfig.queue : null;
    }

    public boolean hideInstalledApps() {
        // With no DetailsQueue this is false, although a present DetailsQueue defaults
        // hideInstalledApps to true.
        return this.moreAppsConfig != null && this.moreAppsConfig.hideInstalledApps;
    }

    public boolean moveInstalledToEnd() {
        return this.moreAppsConfig != null && this.moreAppsConfig.moveInstalledApps;
    }

    /**
     * Returns 0 for a missing or empty queue, and a stored 0 means all apps. Example: with 5
     * queued apps, 0 gives 5, 3 gives 3 and 8 gives 8, as the value is not capped at the queue
     * length.
     */
    public int maxAppShown() {
        if (getAppsInfos() == null || getAppsInfos().length == 0) {
            return 0;
        }
        int maxShown = this.moreAppsConfig.maxAppShown;
        if (maxShown == 0) {
            return getAppsInfos().length;
        }
        return maxShown;
    }

    public String getKey() {
        return KEY;
    }
}
