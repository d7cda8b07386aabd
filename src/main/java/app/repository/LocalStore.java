package app.repository;

import com.dradario.piano.domain.exception.Failure;

import app.content2.LevelRange;
import app.content2.VideoType;
import app.either.Either;
import app.onboarding4.SubscriptionPeriod;
import app.source.RemoteConfigSource;
import kotlin.coroutines.Continuation;

public interface LocalStore extends RemoteConfigSource {

    /**
     * These calls wrap their result in Either, with a Failure side.
     */
    public Object getLocalData(Continuation<? super Either<? extends Failure, ? extends LevelRange>> $completion);

    public Object getLocalName(Continuation<? super Either<? extends Failure, String>> $completion);

    public Object getLocalId(Continuation<? super Either<? extends Failure, String>> $completion);

    /**
     * getLocalSize and getLocalState return plain values, not Either, so they have no Failure
     * path.
     */
    public Object getLocalSize(Continuation<? super SubscriptionPeriod> $completion);

    public Object isLocalReady(Continuation<? super Either<? extends Failure, Boolean>> $completion);

    public Object getLocalPath(Continuation<? super Either<? extends Failure, String>> $completion);

    public Object getLocalState(Continuation<? super VideoType> $completion);
}
