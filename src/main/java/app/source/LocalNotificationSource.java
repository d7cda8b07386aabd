package app.source;

import app.either.Either;

import com.dradario.piano.domain.entity.notification.LocalNotification;
import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

/**
 * Fetches local notification content asynchronously as Either a Failure or the content.
 */
public interface LocalNotificationSource {
    Object getNotification(Continuation<? super Either<? extends Failure, LocalNotification.Content>> continuation);
}
