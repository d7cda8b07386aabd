/*
 * Maps an integer to a LocalNotification.Id. It looks first among the common ids and then among
 * the app's PianoLocalNotificationId values, using PromoUtils.findFirstMatch. The result is always
 * wrapped as Either.Right; when neither lookup matches, the Right holds null rather than a
 * Failure.
 */
package notification;

import com.dradario.domain.entity.notification.PianoLocalNotificationId;
import com.dradario.piano.domain.entity.notification.LocalNotification;

import app.either.Either;
import com.dradario.piano.domain.exception.Failure;
import app.preferences2.Executable;
import app.promo.util.PromoUtils;

import kotlin.jvm.internal.Reflection;

public final class GetLocalNotificationIdByValue implements Executable<Integer, LocalNotification.Id> {
    public Either<Failure, LocalNotification.Id> resolve(int id) {
        // Common ids take precedence over the app's custom ids
        LocalNotification.Id matching =
            (LocalNotification.Id.Common) PromoUtils.findFirstMatch(Reflection.getOrCreateKotlinClass(LocalNotification.Id.Common.class), id);
        if (matching == null) {
            matching =
                (LocalNotification.Id.Custom) PromoUtils.findFirstMatch(Reflection.getOrCreateKotlinClass(PianoLocalNotificationId.class), Integer.valueOf(id));
        }
        return new Either.Right<>(matching);
    }

    @Override
    public Either<Failure, LocalNotification.Id> execute(Integer object) {
        // Unboxes the Integer, so a null argument throws NullPointerException.
        return resolve(((Number) object).intValue());
    }

}
