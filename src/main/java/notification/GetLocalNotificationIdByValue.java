package app.notification.trigger;

import com.dradario.domain.entity.notification.PianoLocalNotificationId;
import com.dradario.piano.domain.entity.notification.LocalNotification;

import app.either.Either;
import app.preferences2.Executable;
import app.promo.util.PromoUtils;

import kotlin.jvm.internal.Reflection;

public final class LocalNotificationResolver implements Executable {
    /**
     * The result is always an Either.Right. When neither lookup finds the id, the Right holds
     * null.
     */
    public Either resolve(int id) {
        // Common ids take precedence over the app's custom ids
        LocalNotification.Id matching =
            (LocalNotification.Id.Common) PromoUtils.findFirstMatch(Reflection.b(LocalNotification.Id.Common.class), id);
        if (matching == null) {
            matching =
                (LocalNotification.Id.Custom) PromoUtils.findFirstMatch(Reflection.b(PianoLocalNotificationId.class), Integer.valueOf(id));
        }
        return new Either.Right<>(matching);
    }

    @Override
    public Either execute(Object object) {
        return resolve(((Number) object).intValue());
    }

}
