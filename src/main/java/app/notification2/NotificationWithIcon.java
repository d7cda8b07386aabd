package app.notification2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.h_2;
import androidx.core.app.j_2;

import app.notification3.NotificationDisplay;
import app.onboarding10.OnBoardingReturnChannelInfo;
import app.onboarding10.OnBoardingReturnNotificationInfo;

/**
 * Notification with a big picture decoded from a drawable resource
 */
public final class NotificationWithIcon extends NotificationDisplay {

    private final int iconResId;

    public NotificationWithIcon(Context context, OnBoardingReturnNotificationInfo notification, OnBoardingReturnChannelInfo channel, int iconResId) {
        super(context, notification, channel);
        this.iconResId = iconResId;
    }

    @Override
    public j_2 buildNotification() {
        // Decoded on every build, before the base builder is created.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), iconResId);

        // Builds on the base notification; only the style is added on top.
        j_2 builder = super.buildNotification();
        h_2 style = new h_2();
        style.e(bitmap);
        builder.y(style);

        return builder;
    }
}
