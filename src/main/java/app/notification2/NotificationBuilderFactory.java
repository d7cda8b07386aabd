/*
 * Builds return-onboarding notifications as NotificationWithIcon objects. create ignores
 * channelMap and passes the context, notification and channel through. For the last constructor
 * argument it reads getNotificationInfo().getRetryCount() from the held
 * LocalNotificationController.
 */
package app.notification2;

import android.content.Context;

import java.util.Map;

import app.lifecycle.ListenerProvider;
import app.notification3.ReturnOnboardingNotificationFactory;
import app.onboarding10.OnBoardingReturnChannelInfo;
import app.onboarding10.OnBoardingReturnNotificationInfo;

/**
 * Factory that builds notification with images
 */
public final class NotificationBuilderFactory extends ReturnOnboardingNotificationFactory.Factory {

    /**
     * Read on every create call, so the value passed reflects the controller's state at that time,
     * not at construction.
     */
    final LocalNotificationController factory;

    /**
     * Package-private, so only code in app.notification2 can construct it.
     */
    NotificationBuilderFactory(LocalNotificationController factory) {
        super();
        this.factory = factory;
    }

    @Override
    public ListenerProvider create(Context context,
                              OnBoardingReturnNotificationInfo notification,
                              OnBoardingReturnChannelInfo channel,
                              Map channelMap) {
        return new NotificationWithIcon(context, notification, channel, factory.getNotificationInfo().getRetryCount());
    }
}
