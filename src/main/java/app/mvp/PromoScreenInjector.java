/*
 * Sets the event sink, navigator and feature provider on a MoreAppsFragment's fields, one static
 * method per field. Each call overwrites whatever the field held.
 */
package app.mvp;

import analytics6.EventSink;

import app.domain.songs.FeatureProvider;

import com.dradario.promo.lanvitec.LanviTecNavigator;

public final class PromoScreenInjector {
    public static void injectPromoService(MoreAppsFragment instance, EventSink eventSink) {
        instance.analyst = eventSink;
    }

    /**
     * Assigns the navigator to the fragment's lanviTec field.
     */
    public static void injectLanviTecManager(MoreAppsFragment instance, LanviTecNavigator lanviTecNavigator) {
        instance.lanviTec = lanviTecNavigator;
    }

    public static void injectPromoTracker(MoreAppsFragment instance, FeatureProvider featureProvider) {
        instance.featureStore = featureProvider;
    }
}
