package app.repository;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.coroutines.Continuation;

public interface MetricStore {

    Object getPrimaryMetric(Continuation<? super Either<? extends Failure, Integer>> $completion);

    Object getSecondaryMetric(Continuation<? super Either<? extends Failure, Integer>> $completion);

    /**
     * getRate and getVolume give Float; the other metrics give Integer.
     */
    public Object getRate(Continuation<? super Either<? extends Failure, Float>> $completion);

    public Object getTertiaryMetric(Continuation<? super Either<? extends Failure, Integer>> $completion);

    public Object getVolume(Continuation<? super Either<? extends Failure, Float>> $completion);

    /**
     * isMetricActive and isEnabled are separate flags, and each can fail with its own Failure.
     */
    public Object isMetricActive(Continuation<? super Either<? extends Failure, Boolean>> $completion);

    public Object isEnabled(Continuation<? super Either<? extends Failure, Boolean>> $completion);
}
