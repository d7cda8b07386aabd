/*
 * Builds a MediationAdsManager on demand. The constructor only stores ten injection providers, and
 * nothing is resolved until get() runs. Each get() asks every provider for its current value and
 * passes the ten values in one fixed order to the MediationAdsManager constructor. Lookups
 * therefore happen at use time, and each call yields a new MediationAdsManager built from whatever
 * the providers return then.
 */
package ads;

import android.app.Activity;
import android.app.Application;

import app.ads.config.AdConfig;
import kotlinx.coroutines.Deferred;
import app.consent3.NetworkInfoResolver;
import app.consent3.PromoResolver;
import app.consent3.Repository;
import app.rewarded.RewardedVideoAd;

import ads.mediation.AdManager;
import ads.mediation.BannerAd;
import ads.mediation.FullScreenAd;

public final class PresenterFactory implements javax.inject.Provider {
    /**
     * Each field's declared type, not its name, fixes which MediationAdsManager argument it feeds.
     * For example, repository supplies the NetworkInfoResolver and eventBus the Deferred AdConfig.
     */
    private final javax.inject.Provider<Application> application;
    private final javax.inject.Provider<Activity> activity;
    private final javax.inject.Provider<NetworkInfoResolver> repository;
    private final javax.inject.Provider<AdManager> adService;
    private final javax.inject.Provider<PromoResolver> settings;
    private final javax.inject.Provider<Repository> tracker;
    private final javax.inject.Provider<BannerAd<?>> adLoader;
    private final javax.inject.Provider<FullScreenAd> adConfig;
    private final javax.inject.Provider<RewardedVideoAd> resourceProvider;
    private final javax.inject.Provider<Deferred<AdConfig>> eventBus;

    public PresenterFactory(javax.inject.Provider<Application> application,
            javax.inject.Provider<Activity> activity, javax.inject.Provider<NetworkInfoResolver> repository,
            javax.inject.Provider<AdManager> adService, javax.inject.Provider<PromoResolver> settings,
            javax.inject.Provider<Repository> tracker, javax.inject.Provider<BannerAd<?>> adLoader,
            javax.inject.Provider<FullScreenAd> adConfig, javax.inject.Provider<RewardedVideoAd> resourceProvider,
            javax.inject.Provider<Deferred<AdConfig>> eventBus) {
        super();
        this.application = application;
        this.activity = activity;
        this.repository = repository;
        this.adService = adService;
        this.settings = settings;
        this.tracker = tracker;
        this.adLoader = adLoader;
        this.adConfig = adConfig;
        this.resourceProvider = resourceProvider;
        this.eventBus = eventBus;
    }

    /**
     * Implements the raw Provider type, so callers receive an Object and must cast it to
     * MediationAdsManager.
     */
    @Override
    public Object get() {
        // Providers are queried in field order. If one throws, the providers after it are not
        // called and no manager is built.
        Application application = this.application.get();
        Activity activity = this.activity.get();
        NetworkInfoResolver repository = this.repository.get();
        AdManager adService = this.adService.get();
        PromoResolver settings = this.settings.get();
        Repository tracker = this.tracker.get();
        BannerAd<?> adLoader = this.adLoader.get();
        FullScreenAd adConfig = this.adConfig.get();
        RewardedVideoAd resourceProvider = this.resourceProvider.get();
        Deferred<AdConfig> eventBus = this.eventBus.get();
        // The arguments go in the same order as this class's constructor parameters.
        return new MediationAdsManager(application, activity, repository, adService, settings, tracker, adLoader, adConfig, resourceProvider, eventBus);
    }
}
