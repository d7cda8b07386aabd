package com.dradario.piano.android.resolver;

import dagger.MembersInjector;
import mapper.NotificationIdMapper;

import app.notification.trigger.LocalNotificationResolver;

public final class CommonLocalNotificationWorker_MembersInjector implements MembersInjector<CommonLocalNotificationWorker> {
  /**
   * Writes notificationIdMapper straight into the worker's field, so that field must stay visible
   * to this package.
   */
  public static void injectSettings(CommonLocalNotificationWorker instance,
      NotificationIdMapper notificationIdMapper) {
    instance.notificationIdMapper = notificationIdMapper;
  }

  /**
   * Stores localNotificationResolver as given; nothing here checks for null.
   */
  public static void injectManager(CommonLocalNotificationWorker instance,
      LocalNotificationResolver localNotificationResolver) {
    instance.localNotificationResolver = localNotificationResolver;
  }
}
