/*
 * Acts as the process-wide promo controller. It assembles the configuration, segments, features
 * and promos modules into a ConfigManager, starts loading when the first activity is created, and
 * forwards app events to the promos module's controller. The load result lands in
 * mParsingCompletion, and getOutput turns that success flag into a module output or an error.
 * Every feature, segment and promo request is built on top of that result. Event delivery also
 * joins the controller with promoEventsLatch, which is fed by the promoEvents stream given to
 * instance. Launch and foreground events trigger a session check against the promotions feature,
 * and background events reset the session time.
 */
package com.dradario.custoppromos.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.promo.config.AppState;
import com.dradario.custoppromos.ConfigManager;
import com.dradario.custoppromos.Module;
import app.modules.ModulesPipe;
import com.dradario.custoppromos.PromoConstants;
import com.dradario.custoppromos.PromoEvent;
import app.activity.EmptyActivityLifecycleCallbacks;
import com.dradario.custoppromos.compat.modules.ConditionsProvider;
import com.dradario.custoppromos.compat.modules.FeaturesProvider;
import com.dradario.custoppromos.compat.modules.features.ActivePromos;
import com.dradario.custoppromos.configure.ConfigurationModule;
import app.module.ModuleNotFoundException;
import com.dradario.custoppromos.features.FeaturesDependencies;
import app.promo2.FeaturesModule;
import com.dradario.custoppromos.helper.validators.IabFeatureValidator;
import com.dradario.custoppromos.logger.Logger;
import com.dradario.custoppromos.promos.PromoActionInterceptor;
import com.dradario.custoppromos.promos.PromoController;
import com.dradario.custoppromos.promos.PromosModule;
import com.dradario.custoppromos.promos.promo.BasePromo;
import com.dradario.custoppromos.rxbinding.ActivityState;
import com.dradario.custoppromos.rxbinding.AppStateObservable;
import com.dradario.custoppromos.segments.SegmentsModule;
import com.dradario.custoppromos.utils.UserOptionsUtil;

import java.util.List;
import java.util.concurrent.Future;

import rx.a.g;
import rx.a.h;
import rx.c_2;
import rx.f_2;
import rx.g.a_2;
import rx.g_2;
import rx.h.b_2;

public class ConfigHelper implements PromoController {

    private static final String TAG = "ConfigHelper";
    /**
     * Used when the promotions feature cannot be read. throwEventIfExpired turns it into 5 * 60 *
     * 1000 = 300000 ms.
     */
    private static final int DEFAULT_SESSION_TIMEOUT = 5; //minutes;

    private final ConfigManager mManager;
    /**
     * Filled through subscribeToFeaturesHolder with the features module output. onFeature reads
     * from it.
     */
    private a_2<FeaturesProvider> mFeatures = a_2.f();
    /**
     * Receives each value and error of the promoEvents stream given to the constructor.
     * getPromoControllerWithLatch joins it with the controller.
     */
    private a_2<Void> promoEventsLatch = a_2.f();
    /**
     * Receives the load success flag, or the load error, from loadConfig. getFeatureProvider,
     * getPromosController and getConditionProvider all start from it.
     */
    private a_2<Boolean> mParsingCompletion = a_2.f();
    private Logger mLogger;
    /**
     * Set by the first instance call. Later calls return it and ignore their arguments, including
     * a different builder or promoEvents stream.
     */
    private static ConfigHelper mInstance;
    /**
     * Kept so that setAppStateController can unsubscribe the previous app-state stream before
     * taking a new one.
     */
    private g_2 mAppStateSubscription;
    /**
     * Replaced on each CREATED activity state and unsubscribed on DESTROYED; see
     * setAutoUnsubscribe.
     */
    private b_2 mSubscriptions;

    /**
     * Modules are piped in this order: configuration, segments, features, promos. The features
     * module is wrapped with IabFeatureValidator unless the builder turns that validation off.
     */
    public static ConfigHelper instance(ConfigManager.Builder builder, rx.b_2<Void> promoEvents) {
        if (mInstance == null) {
            Module<ConditionsProvider, FeaturesProvider, FeaturesDependencies> featuresModule = new FeaturesModule();
            if (!builder.isWithoutIabFeatureValidation()) {
                featuresModule = featuresModule.validateWith(new IabFeatureValidator());
            }
            ConfigManager manager = builder.modules
                    (ModulesPipe.create(new ConfigurationModule())
                            .with(new SegmentsModule())
                            .with(featuresModule)
                            .with(new PromosModule())
                            .build()
                    ).build();
            mInstance = new ConfigHelper(manager, promoEvents);
        }
        return mInstance;
    }

    public static ConfigHelper instance(ConfigManager.Builder builder) {
        // Supplies a promoEvents source whose call hands one null value to the subscriber it
        // receives, with no error and no completion.
        return instance(builder, rx.b_2.a(new rx.b_2.a_2<Void>() {
            @Override
            public void call(f_2<? super Void> subscriber) {
                subscriber.onNext(null);
            }
        }));
    }

    private ConfigHelper(ConfigManager manager, rx.b_2<Void> promoEvents) {
        // The lifecycle listeners, app-state stream and features wiring are all set up here.
        // Loading itself only starts when the first activity is created.
        setAutoUnsubscribe(manager);
        mLogger = manager.getLogger();
        mManager = manager;
        promoEvents.a(new Callback<Void>() {
            @Override
            public void onError(Throwable error) {
                promoEventsLatch.onError(error);
            }

            @Override
            public void onNext(Void aVoid) {
                promoEventsLatch.onNext(aVoid);
            }
        });

        // The context from the dependencies must be the Application, or this cast throws
        // ClassCastException.
        Application app = (Application) manager.getDependencies().getContext();
        app.registerActivityLifecycleCallbacks(new EventActivityCallbacks());
        setAppStateController(AppStateObservable.ownImpl(app, mLogger).a(1));
        subscribeToFeaturesHolder();
    }

    private void subscribeToFeaturesHolder() {
        // Hands mFeatures to the stream built by getFeatureProvider, so it receives the features
        // module output once loading finishes.
        getFeatureProvider().a(mFeatures);
    }

    /**
     * The success flag feeds every getOutput mapping, and false becomes the "ModulesPipe broken"
     * error. A load error is logged and passed on to mParsingCompletion.
     */
    private void loadConfig() {
        mManager.load().a(new c_2<Boolean>() {
            @Override
            public void onCompleted() {
                mLogger.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mLogger.e(TAG, "onError " + e);
                mParsingCompletion.onError(e);
            }

            @Override
            public void onNext(Boolean success) {
                mLogger.d(TAG, "onNext manager : " + mManager);
                mParsingCompletion.onNext(success);
            }
        });
    }

    private void setAutoUnsubscribe(ConfigManager manager) {
        manager.getDependencies().getActivityListener().b(new rx.a.b_2<ActivityState>() {
            @Override
            public void call(ActivityState activityState) {
                // Only CREATED and DESTROYED are handled; other activity states are ignored.
                switch (activityState.state) {
                    case CREATED:
                        mLogger.d(TAG, "fromLibrary new subscription");
                        mSubscriptions = new b_2();
                        break;
                    case DESTROYED:
                        mLogger.d(TAG, "release subscription");
                        mSubscriptions.unsubscribe();
                        break;
                }
            }
        });
    }

    public void setAppStateController(rx.b_2<AppState> appStateObs) {
        // The default callback turns FOREGROUND and BACKGROUND into the matching default promo
        // events, and ignores any other state.
        setAppStateController(appStateObs, new rx.a.b_2<AppState>() {
            @Override
            public void call(AppState state) {
                switch (state) {
                    case FOREGROUND:
                        onEvent(PromoConstants.DefaultEvents.OnEnterForeground.obtain());
                        break;
                    case BACKGROUND:
                        onEvent(PromoConstants.DefaultEvents.OnEnterBackground.obtain());
                        break;
                }
            }
        });
    }

    public void setAppStateController(rx.b_2<AppState> appStateObs, rx.a.b_2<AppState> callback) {
        // Only one app-state subscription is kept. Calling this again unsubscribes the previous
        // one first, so the handler is replaced rather than added.
        if (mAppStateSubscription != null) {
            mAppStateSubscription.unsubscribe();
        }
        mAppStateSubscription = appStateObs.b(callback);
    }

    private void checkSession(final Context context) {
        // Reads sessionTimeout from the promotions feature. If that feature is missing or fails,
        // DEFAULT_SESSION_TIMEOUT is used instead.
        onFeature("promotions", ActivePromos.class).a(new Callback<ActivePromos>() {
            @Override
            public void onError(Throwable e) {
                ConfigHelper.this.throwEventIfExpired(context, DEFAULT_SESSION_TIMEOUT);
            }

            @Override
            public void onNext(ActivePromos promotions) {
                int sessionTimeout = promotions.getSessionTimeout();
                ConfigHelper.this.throwEventIfExpired(context, sessionTimeout);
            }
        });
    }

    private void throwEventIfExpired(Context context, int sessionTimeoutMin) {
        // The product is computed in int before widening to long. For example, 30 minutes gives
        // 1800000 ms, and a timeout above 35791 minutes wraps around.
        long timeOut = sessionTimeoutMin * 60 * 1000;
        if (UserOptionsUtil.isSessionExpired(context, timeOut)) {
            mLogger.d(TAG, "sessionExpired");
            // OnSession is neither a launch, foreground nor background event, so sending it
            // through onEvent does not start another session check.
            onEvent(PromoConstants.DefaultEvents.OnSession.obtain());
        }
    }

    /**
     * A single instance is registered, so mActivityShown makes only the first created activity in
     * the process do any work.
     */
    private class EventActivityCallbacks extends EmptyActivityLifecycleCallbacks {

        private boolean mActivityShown;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);
            if (!mActivityShown) {
                mActivityShown = true;
                // loadConfig starts the load before OnLaunch and the day event are sent. Both of
                // those are built on the controller stream that derives from mParsingCompletion.
                loadConfig();
                onEvent(PromoConstants.DefaultEvents.OnLaunch.obtain());
                int daysCount = UserOptionsUtil.getDaysAfterInstall(activity);
                onDayEvent(daysCount);
            }
        }
    }

    private rx.b_2<FeaturesProvider> getFeatureProvider() {
        // Applies getOutput for FeaturesModule to mParsingCompletion and logs each provider it
        // yields.
        return mParsingCompletion.b(this.<FeaturesProvider>getOutput(FeaturesModule.class))
                .a(new rx.a.b_2<FeaturesProvider>() {
                    @Override
                    public void call(FeaturesProvider provider) {
                        mLogger.d(TAG, "FeaturesProvider received : " + provider);
                    }
                });
    }

    private rx.b_2 pipeBroken() {
        return rx.b_2.a(new IllegalStateException("ModulesPipe broken, see logs for details"));
    }

    /**
     * Builds the function applied to the success flag. True fetches the module's output from
     * mManager and wraps it, or wraps ModuleNotFoundException as an error. A null flag throws
     * NullPointerException on unboxing.
     */
    private <T> g<Boolean, rx.b_2<T>> getOutput(
            final Class<? extends Module<?, T, ?>> moduleClass) {
        return new g<Boolean, rx.b_2<T>>() {
            @Override
            public rx.b_2<T> call(Boolean parsingComplete) {
                if (parsingComplete) {
                    try {
                        T output = mManager.getModuleOutput(moduleClass);
                        return rx.b_2.a(output);
                    } catch (ModuleNotFoundException e) {
                        return rx.b_2.a(e);
                    }
                } else {
                    return pipeBroken();
                }
            }
        };
    }

    public rx.b_2<Boolean> getInitializeObservable() {
        // Gives callers the raw load result from mParsingCompletion, with no module lookup.
        return mParsingCompletion.b();
    }

    private rx.b_2<PromoController> getPromosController() {
        return mParsingCompletion.b(this.<PromoController>getOutput(PromosModule.class))
                .a(new rx.a.b_2<PromoController>() {
                    @Override
                    public void call(PromoController promosController) {
                        mLogger.d(TAG, "PromoController received : " + promosController);
                    }
        });
    }

    private rx.b_2<ConditionsProvider> getConditionProvider() {
        return mParsingCompletion.b(this.<ConditionsProvider>getOutput(SegmentsModule.class))
                .a(new rx.a.b_2<ConditionsProvider>() {
                    @Override
                    public void call(ConditionsProvider conditionsProvider) {
                        mLogger.d(TAG, "ConditionProvider received : " + conditionsProvider);
                    }
        });
    }

    private rx.b_2<PromoController> getPromoControllerWithLatch() {
        // The combining function drops the latch value and passes on only the controller, so
        // onEvent and onDayEvent reach the controller only in combination with promoEventsLatch.
        return rx.b_2.a(promoEventsLatch, getPromosController(),
                new h<Void, PromoController, PromoController>() {
                    @Override
                    public PromoController call(Void aVoid, PromoController controller) {
                        return controller;
                    }
                });
    }

    @Override
    public void onEvent(final PromoEvent event) {
        // Errors, including a missing PromosModule or a failed load, are only logged; this event
        // is then not passed to any controller.
        getPromoControllerWithLatch().c().a(new Callback<PromoController>() {
            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    mLogger.e(TAG, "Error occurred when trying to handle event");
                }
            }

            @Override
            public void onNext(PromoController controller) {
                controller.onEvent(event);
            }
        });

        // This check runs right after the controller request is set up and does not depend on its
        // outcome. Launch and foreground start a session check, and background resets the session
        // start time.
        final boolean isEnterFr = PromoConstants.DefaultEvents.OnLaunch.getName().equals(event.getName())
                || PromoConstants.DefaultEvents.OnEnterForeground.getName().equals(event.getName());
        boolean isEnterBg = PromoConstants.DefaultEvents.OnEnterBackground.getName().equals(event.getName());

        Context context = mManager.getDependencies().getContext();
        if (isEnterFr) {
            checkSession(context);
        } else if (isEnterBg) {
            mLogger.d(TAG, "reset of session...");
            UserOptionsUtil.resetSessionTime(context);
        }

    }

    @Override
    public void onDayEvent(final int daysCount) {
        getPromoControllerWithLatch().c().a(new Callback<PromoController>() {
            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    mLogger.e(TAG, "Error occurred when trying to handle onDayEvent");
                }
            }

            @Override
            public void onNext(PromoController controller) {
                controller.onDayEvent(daysCount);
            }
        });
    }

    @Override
    public void setActionListener(final BasePromo.PromoActionListener listener) {
        waitForPromoController("addActionListener", new rx.a.b_2<PromoController>() {
            @Override
            public void call(PromoController promosController) {
                promosController.setActionListener(listener);
            }
        });

    }

    @Override
    public void setAdapter(final PromoConstants.PromoType type, final PromoActionInterceptor adapter) {
        waitForPromoController("setAdapter", new rx.a.b_2<PromoController>() {
            @Override
            public void call(PromoController promosController) {
                promosController.setAdapter(type, adapter);
            }
        });
    }

    @Override
    public rx.b_2<List<BasePromo>> getPromosForEvent(final String event) {
        // Like the setters, this uses getPromosController without promoEventsLatch, but it returns
        // the resulting stream to the caller instead of attaching a Callback.
        return getPromosController().b(new g<PromoController, rx.b_2<List<BasePromo>>>() {
            @Override
            public rx.b_2<List<BasePromo>> call(PromoController promosController) {
                return promosController.getPromosForEvent(event);
            }
        });
    }

    @Override
    public void setEventFilter(final g<String, Boolean> filterFun) {
        waitForPromoController("setEventFilter", new rx.a.b_2<PromoController>() {
            @Override
            public void call(PromoController promosController) {
                promosController.setEventFilter(filterFun);
            }
        });
    }

    @Override
    public void resetEventFilter() {
        waitForPromoController("resetEventFilter", new rx.a.b_2<PromoController>() {
            @Override
            public void call(PromoController promosController) {
                promosController.resetEventFilter();
            }
        });
    }

    private static rx.b_2 illegalStateWithMessage(String message) {
        return rx.b_2.a(new IllegalStateException(message));
    }


    /**
     * Shared path for the setters. It takes the controller with c(), runs onReady on it, and on
     * error logs the action name plus the error when one is present.
     */
    private void waitForPromoController(
            final String action,
            final rx.a.b_2<PromoController> onReady) {
        getPromosController().c().a(new Callback<PromoController>() {
            @Override
            public void onError(Throwable error) {
                mLogger.e(TAG, "Can't get PromoController when trying to handle " + action);
                if (error != null) {
                    mLogger.e(TAG, error);
                }
            }

            @Override
            public void onNext(PromoController promosController) {
                onReady.call(promosController);
            }
        });

    }

    /**
     * A name the provider lacks yields IllegalStateException "Json doesn't contain feature : "
     * plus the name. Otherwise the feature is converted with as(type); checkSession uses this with
     * "promotions".
     */
    public <T> rx.b_2<T> onFeature(final String name, final Class<T> type) {
        return mFeatures.b(new g<FeaturesProvider, rx.b_2<T>>() {
            @Override
            public rx.b_2<T> call(FeaturesProvider featuresProvider) {
                if (!featuresProvider.containsFeature(name)) {
                    return illegalStateWithMessage("Json doesn't contain feature : " + name);
                }
                T instance = featuresProvider.get(name).as(type);
                return rx.b_2.a(instance);
            }
        });
    }

    public <T> Future<T> getFeature(String name, Class<T> type) {
        // Returns a Future built from onFeature's stream through rx.c.a_2, for callers that do not
        // attach a Callback.
        final rx.b_2<T> observable = onFeature(name, type);
        return rx.c.a_2.a(observable.c()).b();
    }


    public g_2 onSegments(Callback<ConditionsProvider> callback) {
        // Passes the callback to the segments stream and returns the resulting g_2, the same type
        // setAppStateController keeps in order to unsubscribe.
        return getConditionProvider().a(callback);
    }
}
