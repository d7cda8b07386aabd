/*
 * Assembles a LocalNotificationScheduler from five provided dependencies. They are the
 * Application, a stream of NewIntentData, a PushTracker, a ConfigEntry and the worker class to
 * schedule, which must extend CommonLocalNotificationWorker. Each get() resolves them in the
 * scheduler's constructor-argument order and builds a new scheduler.
 */
package app.integration;

import android.app.Application;

import com.dradario.piano.android.resolver.CommonLocalNotificationWorker;

import intent.NewIntentData;
import app.push.PushTracker;
import app.stream.NewIntentStream;
import config.ConfigEntry;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalNotificationWorkerFactory implements Factory {
    private final Provider<PushTracker> storageProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<NewIntentStream<NewIntentData>> messagesProvider;
    private final Provider<ConfigEntry> settingsProvider;
    private final Provider<Class<? extends CommonLocalNotificationWorker>> workerClassProvider;


    /**
     * The parameter order differs from the field declaration order. Each provider is stored by its
     * type, and get() forwards the values in this parameter order.
     */
    public LocalNotificationWorkerFactory(Provider<Application> provider, Provider<NewIntentStream<NewIntentData>> provider2, Provider<PushTracker> provider3, Provider<ConfigEntry> provider4, Provider<Class<? extends CommonLocalNotificationWorker>> provider5) {
        this.applicationProvider = provider;
        this.messagesProvider = provider2;
        this.storageProvider = provider3;
        this.settingsProvider = provider4;
        this.workerClassProvider = provider5;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        NewIntentStream<NewIntentData> newIntentStream = this.messagesProvider.get();
        PushTracker pushTracker = this.storageProvider.get();
        ConfigEntry configEntry = this.settingsProvider.get();
        // The raw Class type drops the bound. Only the provider's declared type keeps this a
        // CommonLocalNotificationWorker subclass.
        Class workerClass = this.workerClassProvider.get();
        return new LocalNotificationScheduler(application, newIntentStream, pushTracker, configEntry, workerClass);
    }
}
