package com.dradario.piano.android.resolver;

import dagger.MembersInjector;
import notification.GetLocalNotificationIdByValue;

import app.notification.trigger.LocalNotificationResolver;

public final class CommonLocalNotificationWorker_MembersInjector {
  /**
   * Writes getLocalNotificationIdByValue straight into the worker's field, so that field must stay visible
   * to this package.
   */
  public static void injectSettings(CommonLocalNotificationWorker instance,
      GetLocalNotificationIdByValue getLocalNotificationIdByValue) {
    instance.getLocalNotificationIdByValue = getLocalNotificationIdByValue;
  }

  /**
   * Stores localNotificationResolver as given; nothing here checks for null.
   */
  public static void injectManager(CommonLocalNotificationWorker instance,
      LocalNotificationResolver localNotificationResolver) {
    instance.localNotificationResolver = localNotificationResolver;
  }
}
