/*
 * Extends LocalNotificationStore with three ways to obtain a LocalNotification.Localization: a
 * plain one, one keyed by a task id and tag, and one for a Reward.
 */
package app.notifications;

import com.dradario.piano.domain.entity.notification.LocalNotification;

import app.consent3.LocalNotificationStore;
import app.reward.model.Reward;

public interface NotificationBuilderFactory extends LocalNotificationStore {
    LocalNotification.Localization createBuilder();

    LocalNotification.Localization createBuilderWithId(int taskId, String tag);

    LocalNotification.Localization createBuilderFor(Reward reward);
}
