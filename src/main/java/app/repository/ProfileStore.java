package app.repository;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import app.source.LocalNotificationSource;
import kotlin.coroutines.Continuation;
import rewards.RewardType;

public interface ProfileStore extends LocalNotificationSource {

    /**
     * Suspend call resolving to Either of a Failure or a RewardType.
     */
    public Object getProfile(Continuation<? super Either<? extends Failure, ? extends RewardType>> $completion);
}
