package app.config5;

import android.content.Context;

/**
 * Supplies the shared objects handed out by an AppDependenciesProvider; rely on each getter's
 * return type.
 */
public interface AppDependencies {

    Context getContext();

    app.device.info.DeviceInfo getRemoteConfig();

    app.analytics.AnalyticsSender getNetworkClient();

    int getVersionCode();

    app.device.info.SessionInfo getTimeProvider();

    decoding.PreferenceHolderBase getBillingClient();

    app.banner.DiskCache getLogger();

    app.tracking.AnalyticsTracker getPreferences();

    app.logging.Logger getUserRepository();

    reactive.Single<app.lifecycle2.ActivityEvent> getSessionStore();

    com.dradario.promo.lanvitec.LanviTecNavigator getLanviTec();

}
