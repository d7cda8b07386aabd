/*
 * Assigns dependencies to BaseActivity's fields through one static method per field, each storing
 * the reference it is given with no null check and no return value. The class type parameter is
 * unused, because each method declares its own type parameter bound to MainActivityComponent.
 * Nothing enforces an order of calls, and calling a method again replaces the earlier value. The
 * fields must be visible from this package, so making any of them private breaks the matching
 * method.
 */
package com.dradario.piano;

import app.ixrerio.GiftStatusUseCase;

import app.dailyrewards.DailyMissionSyncUseCase;

import analytics.events.EventTriggerMatcher;

import app.analytics.event.ListenerRegistry;

import app.progress.ActivityResultListener;

import app.di5.SyncInstrumentsUseCase;

import java.util.List;

import app.di.MainActivityComponent;

import app.notification.trigger.RetentionNotificationUseCase;
import app.notification.trigger.TriggerScreenUseCase;

import app.di.providers.IsTutorialFinishedAction;

import app.session.LastSeenStamper;
import app.session.SuspendingLastSeenStamper;

public final class BaseActivityMembersInjector<ActivitySubComponentT extends MainActivityComponent> {

    /**
     * Sets synchronizeDailyGifts, a field whose name differs from the method's, so search by field
     * name when tracing it.
     */
    public static <ActivitySubComponentT extends MainActivityComponent> void injectDailyGiftsSynchronizer(BaseActivity<ActivitySubComponentT> baseActivity, GiftStatusUseCase giftStatusUseCase) {
        baseActivity.synchronizeDailyGifts = giftStatusUseCase;
    }

    /**
     * Stores the list reference itself, so the activity shares that list with the caller.
     */
    public static <ActivitySubComponentT extends MainActivityComponent> void injectEventSubscribers(BaseActivity<ActivitySubComponentT> baseActivity, List<ListenerRegistry> list) {
        baseActivity.eventSubscribers = list;
    }

    /**
     * Sets eventSubscribersAnalyst, which is typed as EventTriggerMatcher.
     */
    public static <ActivitySubComponentT extends MainActivityComponent> void injectEventSubscribersAnalyst(BaseActivity<ActivitySubComponentT> baseActivity, EventTriggerMatcher eventTriggerMatcher) {
        baseActivity.eventSubscribersAnalyst = eventTriggerMatcher;
    }

    /**
     * Takes the app.progress ActivityResultListener, not the purchases one used by
     * CommonActivityMembersInjector. The two share a simple name, so check the import when
     * rewiring.
     */
    public static <ActivitySubComponentT extends MainActivityComponent> void injectGameProgressResolver(BaseActivity<ActivitySubComponentT> baseActivity, ActivityResultListener activityResultListener) {
        baseActivity.gameProgressResolver = activityResultListener;
    }

    /**
     * Takes a LastSeenStamper, while the start-of-activity method below takes a
     * SuspendingLastSeenStamper, so the two types cannot be swapped.
     */
    public static <ActivitySubComponentT extends MainActivityComponent> void injectHandleEndOfUserActivityUseCase(BaseActivity<ActivitySubComponentT> baseActivity, LastSeenStamper lastSeenStamper) {
        baseActivity.handleEndOfUserActivityUseCase = lastSeenStamper;
    }

    /**
     * Sets the field synchronizeInstruments, whose name does not match the method's.
     */
    public static <ActivitySubComponentT extends MainActivityComponent> void injectInstrumentsSynchronizer(BaseActivity<ActivitySubComponentT> baseActivity, SyncInstrumentsUseCase syncInstrumentsUseCase) {
        baseActivity.synchronizeInstruments = syncInstrumentsUseCase;
    }

    /**
     * Sets handleNotificationRedirect, which is typed as TriggerScreenUseCase.
     */
    public static <ActivitySubComponentT extends MainActivityComponent> void injectNotificationRedirectHandler(BaseActivity<ActivitySubComponentT> baseActivity, TriggerScreenUseCase triggerScreenUseCase) {
        baseActivity.handleNotificationRedirect = triggerScreenUseCase;
    }

    /**
     * Sets scheduleAllRetentionNotificationsIfNeeded, whose name differs from the method's.
     */
    public static <ActivitySubComponentT extends MainActivityComponent> void injectScheduleRetentionNotificationsUseCase(BaseActivity<ActivitySubComponentT> baseActivity, RetentionNotificationUseCase retentionNotificationUseCase) {
        baseActivity.scheduleAllRetentionNotificationsIfNeeded = retentionNotificationUseCase;
    }

    public static <ActivitySubComponentT extends MainActivityComponent> void injectHandleStartOfUserActivityUseCase(BaseActivity<ActivitySubComponentT> baseActivity, SuspendingLastSeenStamper suspendingLastSeenStamper) {
        baseActivity.handleStartOfUserActivityUseCase = suspendingLastSeenStamper;
    }

    /**
     * Stores a DailyMissionSyncUseCase in the field synchronizeTasks.
     */
    public static <ActivitySubComponentT extends MainActivityComponent> void injectTasksSynchronizer(BaseActivity<ActivitySubComponentT> baseActivity, DailyMissionSyncUseCase dailyMissionSyncUseCase) {
        baseActivity.synchronizeTasks = dailyMissionSyncUseCase;
    }

    /**
     * Stores an IsTutorialFinishedAction in the field wasTutorialSongFinishedUseCase.
     */
    public static <ActivitySubComponentT extends MainActivityComponent> void injectWasTutorialSongFinishedUseCase(BaseActivity<ActivitySubComponentT> baseActivity, IsTutorialFinishedAction isTutorialFinishedAction) {
        baseActivity.wasTutorialSongFinishedUseCase = isTutorialFinishedAction;
    }
}
