/*
 * Notification display that adds a big-picture style. buildNotification decodes the drawable
 * resource with the stored id, takes the builder produced by NotificationDisplay, and attaches the
 * bitmap to it as the big picture. The resource is decoded again on every build call; nothing is
 * cached.
 */
package app.notification2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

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
    public NotificationCompat.Builder buildNotification() {
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), iconResId);

        // This extends the base builder instead of replacing it, so everything the base class
        // configured stays, except any style, which setStyle below replaces.
        NotificationCompat.Builder builder = super.buildNotification();
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(bitmap);
        builder.setStyle(style);

        return builder;
    }
}
