// Stand-in for the OneSignal push SDK's notification: id, title, body and small icon.
package com.onesignal;

/**
 * Holds four strings as given to the constructor; getters return them.
 */
public class OSNotification {
    private final String notificationId;
    private final String title;
    private final String body;
    private final String smallIcon;

    public OSNotification(String notificationId, String title, String body, String smallIcon) {
        this.notificationId = notificationId;
        this.title = title;
        this.body = body;
        this.smallIcon = smallIcon;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getSmallIcon() {
        return smallIcon;
    }
}
