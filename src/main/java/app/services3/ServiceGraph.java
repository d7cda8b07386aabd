/*
 * Exposes seven Listener slots and builds them through the Factory singleton, which is reachable
 * as Companion. create() instantiates seven tracking and handler objects that share one
 * EventLogger and hands them to ServiceGraphImpl, whose getters return what it was given.
 */
package app.services3;

import android.content.Context;

import analytics11.EventLogger;
import app.boarding.BoardingPageTracker;
import app.boarding.BoardingPassFeature;
import app.analytics.AppsFlyerSourceTracker;
import app.install.FirebaseEventHandler;
import app.install.InstallReferrerEventHandler;
import app.metrics.MetricsConfiguration;
import analytics.session.SessionEventTracker;
import session.day.DaySessionHandler;

public interface ServiceGraph {
    Factory Companion = Factory.INSTANCE;

    Listener getReporter();

    Listener getTracker();

    Listener getMetrics();

    Listener getEvents();

    Listener getStorage();

    Listener getNetwork();

    Listener getCache();

    final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public final ServiceGraph create(Context context, EventLogger eventLogger,
                                         ServiceSetup.Configuration configuration) {
            // configuration must be non-null because it is read first. The metrics configuration
            // stays null unless the setup supplies metrics options, in which case both of its
            // flags are false; only BoardingPassFeature receives it.
            MetricsConfiguration metricsConfiguration = null;

            if (configuration.getMetricsOptions() != null) {
                metricsConfiguration = new MetricsConfiguration(false, false);
            }

            BoardingPassFeature feature = new BoardingPassFeature(context, eventLogger, metricsConfiguration);
            BoardingPageTracker boardingPageTracker = new BoardingPageTracker(eventLogger);
            SessionEventTracker sessionEventTracker = new SessionEventTracker(eventLogger);
            DaySessionHandler daySessionHandler = new DaySessionHandler(context, eventLogger);
            FirebaseEventHandler firebaseEventHandler = new FirebaseEventHandler(context, eventLogger);
            InstallReferrerEventHandler installReferrerEventHandler =
                    new InstallReferrerEventHandler(context, eventLogger);
            AppsFlyerSourceTracker appsFlyerSourceTracker = new AppsFlyerSourceTracker(context, eventLogger);

            // Arguments are positional against ServiceGraphImpl(network, storage, events, metrics,
            // cache, reporter, tracker). So BoardingPassFeature becomes getNetwork(),
            // BoardingPageTracker getStorage(), SessionEventTracker getEvents(), DaySessionHandler
            // getMetrics(), FirebaseEventHandler getCache(), InstallReferrerEventHandler
            // getReporter() and AppsFlyerSourceTracker getTracker().
            return new ServiceGraphImpl(feature, boardingPageTracker, sessionEventTracker, daySessionHandler,
                    firebaseEventHandler, installReferrerEventHandler, appsFlyerSourceTracker);
        }
    }
}
