/*
 * Assigns dependencies to CommonApplication's fields through one static method per field, each
 * storing the given reference with no null check. Two of the values are callback types from the
 * Facebook and OneSignal SDKs, and the rest are the app's own types. The class type parameter is
 * unused, since each method is bound to ApplicationSubComponent on its own. Nothing orders the
 * calls, and a repeat call overwrites the earlier value.
 */
package com.dradario.piano.android;

import com.facebook.applinks.AppLinkData;
import com.onesignal.OneSignal;

import anr.AnrWatchdog;

import component.ApplicationSubComponent;

import unsubscribeevents.UnsubscribeEventListener;

import unsubscribelogging.UnsubscribeEventLogger;

import ds.UserSessionManager;

import errorreporting.ExceptionLogger;

import analytics11.EventLogger;

import app.analytics14.PayerPredictionTracker;

public final class CommonApplicationMembersInjector<AppComponentT extends ApplicationSubComponent> {

    /**
     * Stores an AnrWatchdog in the field anrDetector.
     */
    public static <AppComponentT extends ApplicationSubComponent> void injectAnrDetector(CommonApplication<AppComponentT> commonApplication, AnrWatchdog anrWatchdog) {
        commonApplication.anrDetector = anrWatchdog;
    }

    /**
     * The field betterTextViewFallbackListener is typed as ExceptionLogger.
     */
    public static <AppComponentT extends ApplicationSubComponent> void injectBetterTextViewFallbackListener(CommonApplication<AppComponentT> commonApplication, ExceptionLogger exceptionLogger) {
        commonApplication.betterTextViewFallbackListener = exceptionLogger;
    }

    public static <AppComponentT extends ApplicationSubComponent> void injectCommonEventLogger(CommonApplication<AppComponentT> commonApplication, EventLogger eventLogger) {
        commonApplication.commonEventLogger = eventLogger;
    }

    /**
     * Takes the Facebook SDK's AppLinkData.CompletionHandler callback type.
     */
    public static <AppComponentT extends ApplicationSubComponent> void injectFacebookAppLinkListener(CommonApplication<AppComponentT> commonApplication, AppLinkData.CompletionHandler completionHandler) {
        commonApplication.facebookAppLinkListener = completionHandler;
    }

    /**
     * The field firebasePredictionManager is typed as PayerPredictionTracker.
     */
    public static <AppComponentT extends ApplicationSubComponent> void injectFirebasePredictionManager(CommonApplication<AppComponentT> commonApplication, PayerPredictionTracker payerPredictionTracker) {
        commonApplication.firebasePredictionManager = payerPredictionTracker;
    }

    /**
     * Takes OneSignal's notification-opened handler type.
     */
    public static <AppComponentT extends ApplicationSubComponent> void injectOneSignalNotificationOpenedHandler(CommonApplication<AppComponentT> commonApplication, OneSignal.OSNotificationOpenedHandler oSNotificationOpenedHandler) {
        commonApplication.oneSignalNotificationOpenedHandler = oSNotificationOpenedHandler;
    }

    /**
     * UnsubscribeEventListener and UnsubscribeEventLogger are separate types that fill separate
     * fields.
     */
    public static <AppComponentT extends ApplicationSubComponent> void injectUnsubscribeEventListener(CommonApplication<AppComponentT> commonApplication, UnsubscribeEventListener unsubscribeEventListener) {
        commonApplication.unsubscribeEventListener = unsubscribeEventListener;
    }

    public static <AppComponentT extends ApplicationSubComponent> void injectUnsubscribeEventLogger(CommonApplication<AppComponentT> commonApplication, UnsubscribeEventLogger unsubscribeEventLogger) {
        commonApplication.unsubscribeEventLogger = unsubscribeEventLogger;
    }

    public static <AppComponentT extends ApplicationSubComponent> void injectUserSessionManager(CommonApplication<AppComponentT> commonApplication, UserSessionManager userSessionManager) {
        commonApplication.userSessionManager = userSessionManager;
    }
}
