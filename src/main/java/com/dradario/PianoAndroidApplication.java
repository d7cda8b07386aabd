/*
 * Sets up the app's services in the main process only: preferences and the domain config first,
 * then crash reporting, the promo ConfigManager wrapped in a ConfigHelper, Yandex Metrica, the
 * analytics tracker, Firebase and the game. The order matters because later steps read what
 * earlier ones built. The version and launch checks need preferences, the analytics sink needs
 * configHelper, and promoAnalyst gets its tracker only once analytics exists. Other code reads the
 * shared state through the getters, while setPurchaseProvider and setAppComponent supply parts
 * later on.
 */
package com.dradario;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.appevents.AppEventsLogger;
import com.dradario.analytics.AnalyticsSink;
import com.dradario.custoppromos.ConfigManager;
import com.dradario.custoppromos.configure.PurchaseDescr;
import com.dradario.custoppromos.helper.ConfigHelper;
import com.dradario.custoppromos.rxbinding.AppStateObservable;
import com.dradario.custoppromos.utils.Functional;
import com.dradario.customlocalization.core.LocalizationManager;
import com.dradario.domain.DomainConfig;
import com.dradario.domain.DomainLocator;
import com.dradario.domain.analytics.AnalyticsTracker;
import com.dradario.domain.analytics.events.StartupEvent;
import com.dradario.domain.preferences.PreferencesStore;
import com.dradario.inapplibrary.InAppLibrary;
import com.dradario.piano.AppComponent;
import com.dradario.piano.DomainConfigImpl;
import com.dradario.piano.GameInitializer;
import com.dradario.piano.PreferencesImpl;
import com.dradario.piano.analytics.AnalyticsImpl;
import com.dradario.piano.analytics.AnalyticsProviderImpl;
import com.dradario.piano.analytics.LocalizationAnalytics;
import com.dradario.piano.games.music.keyboard.R;
import com.dradario.piano.promo.analytics.PromoAnalyticsImpl;
import com.dradario.piano.promo.analytics.PromoLogger;
import com.dradario.piano.promo.htmlinapp.HtmlInAppPromoActivity;
import com.dradario.utils.AppUtils;
import com.dradario.utils.FirstLaunchHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.push.YandexMetricaPush;

import io.fabric.sdk.android.Fabric;

import java.util.Collections;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public final class PianoAndroidApplication extends MultiDexApplication {

    /**
     * Handed to ConfigHelper.instance in onCreate, and exposed to other code only as an
     * Observer<Void> through getEventsLatch.
     */
    private final rx.g.a_2<Void> eventsLatch = rx.g.a_2.f();
    /**
     * This one final wrapper object is given to the promo builder in onCreate; setPurchaseProvider
     * changes the implementation inside it rather than replacing the field.
     */
    private final Functional.WrappedFunc1<Set<PurchaseDescr>, Observable<Set<String>>> purchaseProvider
            = new Functional.WrappedFunc1<>(Observable.a(Collections.emptySet()));

    private PreferencesStore preferences;

    private AnalyticsTracker analytics;
    private PromoAnalyticsImpl promoAnalyst;
    private ConfigHelper configHelper;
    private AppComponent appComponent;

    /**
     * Reads the field directly, so it returns null until onCreate has created analytics, and
     * always null in non-main processes.
     */
    public static AnalyticsTracker getAnalyticsFrom(PianoAndroidApplication application) {
        return application.analytics;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void setAppComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public ConfigHelper getConfigHelper() {
        ConfigHelper configHelper = this.configHelper;
        return configHelper;
    }

    public AnalyticsTracker getAnalytics() {
        AnalyticsTracker analytics = this.analytics;
        return analytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // In other processes this whole block is skipped, so each field assigned here stays null
        // there.
        if (AppUtils.isMainProcess(this)) {
            Context context = this;

            // Preferences init.
            preferences = new PreferencesImpl(context);

            // Domain layer init.
            DomainLocator.config = new DomainConfigImpl();

            // App version tracking.
            String previousVersion = preferences.getAppVersion();
            // Compared with the stored version; if nothing was stored and getAppVersion returns
            // null, the log reads "Update from null version to 1.0 version" and 1.0 is saved,
            // while later runs with 1.0 stored log nothing.
            String currentVersion = "1.0";

            if (!currentVersion.equals(previousVersion)) {
                preferences.setAppVersion(currentVersion);
                // Uses DomainLocator.getConfig(), so the DomainLocator.config assignment above has
                // to run first.
                DomainConfig.Diagnostics.log(DomainLocator.getConfig()
                        , null
                        , "Update from " + previousVersion + " version to " + currentVersion + " version"
                        , null
                        , 5
                        , null);
            }

            // Incremented before the check, so with a stored count of 0 the first launch reads 1
            // and calls FirstLaunchHelper, and the second launch reads 2 and does not.
            preferences.setLaunchCount(preferences.getLaunchCount() + 1);
            if (preferences.getLaunchCount() == 1) {
                FirstLaunchHelper.onFirstLaunch(this);
            }

            // Fabric init.
            Fabric.with(context,
                    new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());

            // Promo init
            promoAnalyst = new PromoAnalyticsImpl();
            PromoLogger promoLogger = new PromoLogger();
            ConfigManager.Builder builder = ConfigManager.create(this)
                    .logLevel(ConfigManager.LogLevel.ERROR)
                    .logger(promoLogger)
                    .buildType(resolveBuildType())
                    .promoOrientation(ConfigManager.PromoOrientation.LANDSCAPE)
                    .analytics(promoAnalyst)
                    .purchaseProvider(purchaseProvider)
                    .withoutIabFeatureValidation();
            // configHelper must exist before AnalyticsProviderImpl below, which takes it as an
            // argument.
            configHelper = ConfigHelper.instance(builder, eventsLatch);
            // ForegroundHandler is attached here, before analytics is created further down, which
            // is why it checks for a null tracker.
            configHelper.setAppStateController(
                    AppStateObservable.ownImpl(this, promoLogger)
                    .a(1)
                    .a(new ForegroundHandler(this)));

            // Metrica init.
            YandexMetrica.activate(context, YandexMetricaConfig.newConfigBuilder(getString(R.string.metrica_api_key)).build());
            YandexMetrica.enableActivityAutoTracking(this);
            YandexMetricaPush.init(context);

            // Analytics init.
            AnalyticsSink sink = new AnalyticsProviderImpl(this, configHelper, preferences);
            // promoAnalyst went to the builder before any tracker existed, so setAnalytics links
            // it here once analytics is created.
            analytics = new AnalyticsImpl(sink);
            analytics.track(new StartupEvent());
            promoAnalyst.setAnalytics(analytics);
            LocalizationManager.setAnalyticsListener(new LocalizationAnalytics());
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

            // Firebase config.
            FirebaseApp.initializeApp(context);

            FirebaseRemoteConfig.getInstance().setConfigSettings(
                    new FirebaseRemoteConfigSettings.Builder()
                            .setDeveloperModeEnabled(false)
                            .build()
            );

            AppEventsLogger.activateApp(this);

            GameInitializer.initialize();
        }
    }

    private class ActivityLifecycleTracker extends ActivityLifecycleCallbacksAdapter {
        // Only the first created activity is checked.
        private boolean isFirstActivity = true;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (isFirstActivity && activity instanceof HtmlInAppPromoActivity) {
                ProcessPhoenix.a(activity);
            }
            // Cleared after the first callback whatever the activity was, so an
            // HtmlInAppPromoActivity created later is not passed to ProcessPhoenix.a.
            isFirstActivity = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            InAppLibrary inAppLibrary;
            AppComponent appComponent = PianoAndroidApplication.this.getAppComponent();
            // appComponent arrives from outside through setAppComponent and may still be null, and
            // getInAppLibrary may return null; either case skips the call.
            if (appComponent != null && (inAppLibrary = appComponent.getInAppLibrary()) != null) {
                inAppLibrary.setActivity(activity);
            }
        }
    }


    public void setPurchaseProvider(Func1<Set<PurchaseDescr>, Observable<Set<String>>> impl) {
        purchaseProvider.setImpl(impl);
    }

    public Observer<Void> getEventsLatch() {
        return eventsLatch;
    }

    /**
     * Matches BuildType names case-insensitively against "google", which GOOGLE satisfies, so the
     * exception is reached only if no constant has that name.
     */
    private static ConfigManager.BuildType resolveBuildType() {
        for (ConfigManager.BuildType type : ConfigManager.BuildType.values()) {
            if (type.name().equalsIgnoreCase("google")) {
                return type;
            }
        }
        throw new IllegalStateException("Gradle configHelper contains invalid MarketType");
    }
}
