/*
 * Loads a promo configuration and routes each response into a ModulesPipe, from which module
 * outputs are read. Builder gathers the settings and creates the loader, an OkHttpConfigLoader
 * unless one was supplied. It wraps that loader in a retrying error strategy and hands both loader
 * and modules to a new ConfigManager; the constructor is private, so build() is the only way to
 * get one. load() starts the loader with this object as listener, and the listener methods push
 * responses into the pipe. Its completion stream is used both to cache error-free data under the
 * config name and to report success as Booleans.
 */
package com.dradario.custoppromos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dradario.custoppromos.compat.ErrorStrategyWithRetry;
import com.dradario.custoppromos.compat.LoggerWithMode;
import com.dradario.custoppromos.configure.PurchaseDescr;
import com.dradario.custoppromos.di.DependenciesProvider;
import com.dradario.custoppromos.di.DependenciesProviderImpl;
import app.module.ModuleNotFoundException;
import com.dradario.custoppromos.loader.ConfigLoader;
import com.dradario.custoppromos.loader.ConfigLoaderListener;
import app.config2.OkHttpConfigLoader;
import com.dradario.custoppromos.loader.localization.EtagStore;
import com.dradario.custoppromos.logger.Analytics;
import com.dradario.custoppromos.logger.LoadingAnalyticsKt;
import com.dradario.custoppromos.logger.Logger;
import com.dradario.custoppromos.logger.PromoAnalytics;
import app.lifecycle2.ActivityObservable;
import com.dradario.custoppromos.rxbinding.ActivityState;
import com.dradario.custoppromos.utils.CollectionsUtils;

import java.util.Collections;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ConfigManager implements ConfigLoaderListener {

    private static final String TAG = "ConfigManager";

    private static final String VERSION_KEY = ConfigManager.class.getSimpleName() + ".AppVersion";
    private static final String CONFIG_FILE = "promos.json";
    private static final String ETAG_KEY = "Etag";
    /**
     * Static and rewritten by every constructor call from the FLAG_DEBUGGABLE bit, so the most
     * recently built instance decides it; false before any instance is built.
     */
    private static boolean isDebug;
    /**
     * Lets onConfigUpdated send the start-of-parsing event only for the first response this
     * instance receives.
     */
    private boolean isFirstUpdate = true;

    private DependenciesProvider mDependencies;
    private EtagStore mEtagStore;
    private String mConfigName;
    private ConfigLoader mLoader;
    private ModulesPipe mModules;

    /**
     * The EtagStore is created here so that Builder.build can hand the same store to the
     * OkHttpConfigLoader it creates.
     */
    private ConfigManager(DependenciesProvider dependencies, String configName) {
        mDependencies = dependencies;
        isDebug = checkMode(dependencies.getContext());
        mConfigName = configName;
        mEtagStore = new EtagStore(dependencies.getContext());
    }

    /**
     * Rejects a null application at once, since build() later reads the package name, package
     * manager and lifecycle from it.
     */
    public static Builder create(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("Application can't be null!");
        }
        return new Builder(application);
    }

    public DependenciesProvider getDependencies() {
        return mDependencies;
    }

    public Logger getLogger() {
        return mDependencies.getLogger();
    }

    private Context getContext() {
        return mDependencies.getContext();
    }

    public void setLoader(ConfigLoader loader) {
        mLoader = loader;
    }

    /**
     * Attaches caching to the completion stream: the Func1 returns true only for entries without
     * an error, and the Action1 logs the source and JSON, then stores a copy under mConfigName.
     */
    private void setModules(ModulesPipe modules) {
        mModules = modules;
        mModules.getCompletion()
                .a(new Func1<ModuleData<?>, Boolean>() {
                    @Override
                    public Boolean call(ModuleData<?> moduleData) {
                        return !moduleData.hasError();
                    }
                })
                .a(Schedulers.c())
                .b(new Action1<ModuleData<?>>() {
                    @Override
                    public void call(ModuleData<?> moduleData) {
                        mDependencies.getLogger().v(TAG, "source of config : " + moduleData.getResponse().getSource());
                        // The stored copy is relabelled CACHE whatever its source was, and load()
                        // saves ETags only for NETWORK responses.
                        ConfigResponse data = moduleData.response.copyWithSource(ConfigResponse.Source.CACHE);
                        mDependencies.getLogger().d(TAG, "caching data : " + moduleData.getJSON().toString());
                        mDependencies.getCache().put(mConfigName, data);
                    }
                });
    }

    /**
     * Returns exactly isDebug; no separate verbose setting exists.
     */
    public static boolean isVerboseMode() {
        if (isDebug) return true;
        return false;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    private boolean checkMode(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Needs setLoader and setModules to have run, which build() does before returning the
     * instance.
     */
    public Observable<Boolean> load() {
        startLoader();
        return mModules.getCompletion()
                .a(new Action1<ModuleData<?>>() {
                    @Override
                    public void call(ModuleData<?> moduleData) {
                        if (!moduleData.hasError()) {
                            ConfigResponse config = moduleData.response;
                            if (config.getSource() == ConfigResponse.Source.NETWORK) {
                                String etagValue = (String) config.getHeaders().get(ETAG_KEY);
                                mDependencies.getLogger().d(TAG, "handling ETag : " + etagValue);
                                mEtagStore.saveEtag(etagValue, getLanguage());
                            }
                        }
                    }
                })
                .c(new Func1<ModuleData<?>, Boolean>() {
                    @Override
                    public Boolean call(ModuleData<?> moduleData) {
                        boolean isSuccess = !moduleData.hasError();
                        String reason = null;
                        if(!isSuccess) {
                            if(moduleData.getError() != null) {
                                reason = moduleData.getError().getMessage();
                            } else {
                                reason = "undefined";
                            }
                            mDependencies.getLogger().d(TAG, "parsing failed, error : " + reason);
                        }

                        LoadingAnalyticsKt.sendEndParsingConfig(reason == null ? moduleData.response.getSource() : null, reason);

                        return isSuccess;
                    }
                })
                .a(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mDependencies.getLogger().d(TAG, "load onNext : " + aBoolean);
                    }
                });
    }

    private String getLanguage() {
        return mDependencies.getContext().getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Registers this object as the ConfigLoaderListener, so the loader can report back through the
     * two listener methods below.
     */
    private void startLoader() {
        mLoader.updateConfig(this);
    }

    /**
     * Every response goes into the pipe; the start-of-parsing event follows only the first one,
     * after it has been pushed.
     */
    @Override
    public void onConfigUpdated(ConfigResponse config) {
        mModules.call(config);
        if (isFirstUpdate) {
            LoadingAnalyticsKt.sendStartParsingConfig();
            isFirstUpdate = false;
        }
    }


    /**
     * Turns a failure into an error response labelled CACHE and pushes it down the same pipe,
     * where load() maps entries with an error to false.
     */
    @Override
    public void onConfigUpdateFailed() {
        mDependencies.getLogger().e(TAG, "onConfigUpdateFailed");
        mModules.call(ConfigResponse.withError(ConfigResponse.Source.CACHE, new IllegalStateException("Can't get valid response")));
    }

    /**
     * O is an unchecked type, so assigning the result to the wrong type fails with
     * ClassCastException at the call site.
     */
    public <O> O getModuleOutput(Class<? extends Module> module) throws ModuleNotFoundException {
        return mModules.getModuleOutput(module);
    }

    /**
     * Each postfix is what build() passes to the loader's setConfigParams; GOOGLE, for example,
     * sends "android".
     */
    public enum BuildType {
        GOOGLE("android"),
        AMAZON("amazon"),
        SAMSUNG("samsung");
        private String postfix;

        BuildType(String postfix) {
            this.postfix = postfix;
        }
    }

    public enum PromoOrientation {
        LANDSCAPE,
        PORTRAIT,
        SENSOR
    }

    public enum LogLevel {
        DEBUG,
        VERBOSE,
        ERROR,
        SILENT
    }

    public enum PlatformType {
        TABLET("tablet"),
        PHONE("phone");
        private String platform;

        PlatformType(String platform) {
            this.platform = platform;
        }
    }

    /**
     * Holds a default for every setting; each setter overwrites one field and returns the builder,
     * and build() reads them all together, for example a timeout of 5, 2 retries and SENSOR
     * orientation when left unset.
     */
    public static class Builder {
        /**
         * Ignores its argument and hands an empty set to Observable.a.
         */
        public static final Func1<Set<PurchaseDescr>, Observable<Set<String>>> DEFAULT_PURCHASE_PROVIDER = new Func1<Set<PurchaseDescr>, Observable<Set<String>>>() {
            @Override
            public final Observable<Set<String>> call(Set<PurchaseDescr> set) {
                return Observable.a(Collections.emptySet());
            }
        };
        private static final Func1<Application, Observable<ActivityState>> DEFAULT_LIFECYCLE_PROVIDER = new Func1<Application, Observable<ActivityState>>() {
            @Override
            public final Observable<ActivityState> call(Application application) {
                return ActivityObservable.create(application);
            }
        };
        /**
         * Picks the fallback after a failed load: code 1 gets the cached config or the default,
         * and any other code, such as 2, gets only the default.
         */
        private static final Func2<ConfigLoader, Integer, ConfigResponse> DEFAULT_ERROR_STRATEGY = new Func2<ConfigLoader, Integer, ConfigResponse>() {
            public final ConfigResponse call(ConfigLoader configLoader, Integer code) {
                if (code == 1) {
                    return configLoader.getCacheOrDefault();
                }
                return configLoader.getDefault();
            }
        };

        /**
         * Accepts every activity, null included, until activityFilter or promoActivities replaces
         * it.
         */
        private static final Func1<Activity, Boolean> DEFAULT_ACTIVITY_PROMO_FILTER = new Func1<Activity, Boolean>() {
            @Override
            public final Boolean call(Activity activity) {
                return Boolean.TRUE;
            }
        };

        private Application mmContext;
        private LogLevel mmMode = LogLevel.VERBOSE;
        /**
         * EMPTY acts as an unset marker: build() compares by identity and creates an
         * OkHttpConfigLoader only while this is still EMPTY.
         */
        private ConfigLoader mmLoader = ConfigLoader.EMPTY;
        private int mmRetryCount = 2;
        private PromoOrientation mmPromoOrientation = PromoOrientation.SENSOR;
        private Func2<ConfigLoader, Integer, ConfigResponse> mmErrorHandler = DEFAULT_ERROR_STRATEGY;
        private Func1<Activity, Boolean> mmActivityPromoFilter = DEFAULT_ACTIVITY_PROMO_FILTER;
        private BuildType mmType = BuildType.GOOGLE;
        private String mmConfigPath = CONFIG_FILE;
        private Analytics mmAnalytics = Analytics.EMPTY_IMPL;
        private long mmTimeout = 5;
        private ModulesPipe mmModules = ModulesPipe.EMPTY;
        private Func1<Application, Observable<ActivityState>> mmLifecycleProvider = DEFAULT_LIFECYCLE_PROVIDER;
        private Logger mmLogger = Logger.DEFAULT_ANDROID_IMPL;
        private PlatformType mmPlatformType = PlatformType.PHONE;
        private Func1<Set<PurchaseDescr>, Observable<Set<String>>> mmPurchasedProvider = DEFAULT_PURCHASE_PROVIDER;
        /**
         * Used only by the OkHttpConfigLoader that build() creates, so it has no effect once
         * loader() has supplied a loader.
         */
        private String mmCustomUrl = "";
        private boolean withoutIabFeatureValidation = false;

        private Builder(Application context) {
            mmContext = context;
        }

        public Builder logLevel(LogLevel mmMode) {
            this.mmMode = mmMode;
            return this;
        }

        public Builder loader(ConfigLoader mmLoader) {
            this.mmLoader = mmLoader;
            return this;
        }

        public Builder retryCount(int count) {
            this.mmRetryCount = count;
            return this;
        }

        public Builder promoOrientation(PromoOrientation orientation) {
            mmPromoOrientation = orientation;
            return this;
        }

        public Builder activityFilter(Func1<Activity, Boolean> filter) {
            mmActivityPromoFilter = filter;
            return this;
        }

        /**
         * Replaces any earlier activityFilter; whichever of the two is called last wins.
         */
        public Builder promoActivities(String... packages) {
            activityFilter(generatePromoActivityWhitelisted(packages));
            return this;
        }

        /**
         * Matches a substring of the activity class's package name rather than a prefix: with the
         * entry "promo", an activity in app.promo.ui passes and one in app.game does not. A null
         * activity or an empty whitelist gives false.
         */
        private static Func1<Activity, Boolean> generatePromoActivityWhitelisted(String... packages) {
            final Set<String> whitelist = CollectionsUtils.newHashSet(packages);
            return new Func1<Activity, Boolean>() {
                @Override
                public final Boolean call(Activity activity) {
                    if (activity == null) {
                        return Boolean.FALSE;
                    }

                    Package activityPackage = activity.getClass().getPackage();
                    String activityPackageName;

                    activityPackageName = activityPackage.getName();
                    for (String each : whitelist) {
                        if (!activityPackageName.contains(each)) continue;
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
            };
        }

        public Builder errorStrategy(Func2<ConfigLoader, Integer, ConfigResponse> strategy) {
            mmErrorHandler = strategy;
            return this;
        }

        public Builder buildType(BuildType mmType) {
            this.mmType = mmType;
            return this;
        }

        public Builder configName(String configName) {
            this.mmConfigPath = configName;
            return this;
        }

        /**
         * Also injects the analytics into PromoAnalytics right away, when this setter is called
         * rather than in build().
         */
        public Builder analytics(Analytics analytics) {
            this.mmAnalytics = analytics;
            PromoAnalytics.injectImpl(analytics);
            return this;
        }

        public Builder timeout(long timeout) {
            this.mmTimeout = timeout;
            return this;
        }

        public Builder lifecycle(Func1<Application, Observable<ActivityState>> lifecycleProvider) {
            this.mmLifecycleProvider = lifecycleProvider;
            return this;
        }

        public Builder modules(ModulesPipe modules) {
            this.mmModules = modules;
            return this;
        }

        public Builder purchaseProvider(Func1<Set<PurchaseDescr>, Observable<Set<String>>> purchasedProvider) {
            this.mmPurchasedProvider = purchasedProvider;
            return this;
        }

        public Builder logger(Logger logger) {
            this.mmLogger = logger;
            return this;
        }

        public Builder platform(PlatformType platform) {
            this.mmPlatformType = platform;
            return this;
        }

        public Builder customUrl(String url) {
            this.mmCustomUrl = url;
            return this;
        }

        public Builder withoutIabFeatureValidation() {
            this.withoutIabFeatureValidation = true;
            return this;
        }

        /**
         * The wrapped logger goes into the dependencies, but the OkHttpConfigLoader made in
         * build() receives mmLogger itself, not this wrapper.
         */
        private static Logger wrap(Logger logger, final ConfigManager.LogLevel mode) {
            logger = new LoggerWithMode(mode, logger);
            return logger;
        }

        /**
         * The order is fixed: first the dependencies, then the instance, then the loader. The
         * error strategy and modules come next, since they need both the instance and the loader.
         * setModules runs last, so caching is attached to the fully configured pipe.
         */
        public ConfigManager build() {
            // Handed both to the lifecycle observable from mmLifecycleProvider, through a, and to
            // DependenciesProviderImpl.
            final rx.g.a_2<ActivityState> activitySubject = rx.g.a_2.f();
            mmLifecycleProvider.call(mmContext).a(activitySubject);
            DependenciesProvider provider = new DependenciesProviderImpl(mmContext,
                    mmAnalytics,
                    wrap(mmLogger, mmMode),
                    mmPromoOrientation,
                    mmPlatformType,
                    activitySubject,
                    mmPurchasedProvider,
                    mmActivityPromoFilter);
            final ConfigManager instance = new ConfigManager(provider, mmConfigPath);
            // A loader created here shares the instance's EtagStore, the same store that load()
            // writes ETags into.
            if (mmLoader == ConfigLoader.EMPTY) {
                mmLoader = new OkHttpConfigLoader(mmContext, mmConfigPath,
                        provider.getCache(), instance.mEtagStore,  mmLogger, mmCustomUrl);
            }
            // Identifies the app to the loader by package name, build-type postfix and
            // getVersion(), for example the package name, "android" and the manifest versionName.
            mmLoader.setConfigParams(getPackageName(mmContext), mmType.postfix, getVersion());
            mmLoader.setTimeout(mmTimeout);
            // mmRetryCount and mmErrorHandler take effect only through this wrapper, which the
            // modules receive as their error policy.
            ErrorStrategyWithRetry errorStrategyLoader = new ErrorStrategyWithRetry(instance, mmLoader, mmErrorHandler, mmRetryCount);
            mmModules.setErrorPolicy(errorStrategyLoader);
            // The Func0 reads instance.mDependencies each time it is called instead of capturing
            // the provider once.
            mmModules.setDependenciesImpl(new Func0<DependenciesProvider>() {
                @Override
                public DependenciesProvider call() {
                    return instance.mDependencies;
                }
            });
            instance.setLoader(mmLoader);
            instance.setModules(mmModules);
            return instance;
        }

        /**
         * Reads versionName from the package manager and returns "undefined" if the package is not
         * found.
         */
        public String getVersion() {
            String pkg = getPackageName(mmContext);
            try {
                return mmContext.getPackageManager().getPackageInfo(pkg, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "undefined";
            }
        }

        public boolean isWithoutIabFeatureValidation() {
            return withoutIabFeatureValidation;
        }
    }
}
