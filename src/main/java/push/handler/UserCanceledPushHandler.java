/*
 * Handles a push whose pushType is user_canceled_subscription: it notifies the registered listener
 * and logs an analytics event holding the message's value field. register stores the listener and
 * logger in static fields, and handleUserCanceled uses them once and then clears both. Later
 * matching pushes still return true but notify and log nothing until register is called again.
 */
package push.handler;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unsubscribeevents.UnsubscribeEventListener;
import unsubscribelogging.UnsubscribeEventLogger;

public final class UserCanceledPushHandler {
    private static UnsubscribeEventLogger pendingAnalytics;
    private static UnsubscribeEventListener pendingHandler;

    public static final void register(UnsubscribeEventListener clickDispatcher, UnsubscribeEventLogger pushAnalytics) {
        pendingHandler = clickDispatcher;
        pendingAnalytics = pushAnalytics;
    }

    public static final boolean handleUserCanceled(RemoteMessage remoteMessage) {
        String pushType = remoteMessage.getData().get("pushType");
        // A missing pushType becomes an empty string, so the check below returns false instead of
        // throwing.
        if (pushType == null) {
            pushType = "";
        }
        // The hash comparison only short-circuits ahead of the string equals check; both must
        // match for handling to go on.
        if (pushType.hashCode() != -450186865 || !pushType.equals("user_canceled_subscription")) {
            return false;
        }
        String value = remoteMessage.getData().get("value");
        // A missing value is logged as an empty string.
        if (value == null) {
            value = "";
        }
        UnsubscribeEventListener clickDispatcher = pendingHandler;
        if (clickDispatcher != null) {
            clickDispatcher.dispatch();
        }
        UnsubscribeEventLogger pushAnalytics = pendingAnalytics;
        if (pushAnalytics != null) {
            pushAnalytics.logEvent(pushType, MapsKt.mapOf(new Pair<>("value", value)));
        }
        // Both references are cleared after use, which makes each registration one-shot.
        pendingHandler = null;
        pendingAnalytics = null;
        return true;
    }
}
