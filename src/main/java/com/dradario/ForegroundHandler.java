/*
 * Tracks a ForegroundEvent through the application's analytics each time it receives
 * AppState.FOREGROUND, and skips it while that tracker is still null, before onCreate has created
 * it.
 */
package com.dradario;

import app.promo.config.AppState;
import com.dradario.domain.analytics.AnalyticsEvent;
import com.dradario.domain.analytics.events.ForegroundEvent;

import rx.functions.Action1;

final class ForegroundHandler implements Action1 {
    final PianoAndroidApplication application;


    @Override
    public final void call(Object state) {
        if (state == AppState.FOREGROUND) {
            if (PianoAndroidApplication.getAnalyticsFrom(application) != null) {
                application.getAnalytics().track((AnalyticsEvent) new ForegroundEvent());
            }
        }
    }

    ForegroundHandler(PianoAndroidApplication application) {
        this.application = application;
    }
}
