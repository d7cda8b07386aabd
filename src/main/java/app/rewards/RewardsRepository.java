package app.rewards;

import com.dradario.data.entity.award.AwardEntity;
import com.dradario.data.entity.ixrerio.IxreRioWithInfoEntity;
import com.dradario.piano.domain.exception.Failure;

import java.util.List;

import app.either.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ranges.IntRange;

/**
 * Continuation-based suspend API. Each method returns either its result or Kotlin's suspension
 * marker, which is why the return type is Object.
 */
public interface RewardsRepository {

    /**
     * Errors travel as the Failure side of Either, and successful values as the other side.
     */
    Object getIxreRio(Continuation<? super Either<? extends Failure, IxreRioWithInfoEntity>> continuation);

    Object getIxreRioForDay(int day,
                              Continuation<? super Either<? extends Failure, IxreRioWithInfoEntity>> continuation);

    /**
     * days is a Kotlin IntRange, so both ends of the range are included.
     */
    Object getDailyGifts(IntRange days,
                         Continuation<? super Either<? extends Failure, ? extends List<IxreRioWithInfoEntity>>> continuation);

    Object refreshAwards(Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object getAwardCount(Continuation<? super Either<? extends Failure, Integer>> continuation);

    Object getLastClaimTime(Continuation<? super Either<? extends Failure, Long>> continuation);

    Object markIxreRioClaimed(int id,
                                Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object resetDailyGifts(Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object isIxreRioAvailable(Continuation<? super Either<? extends Failure, Boolean>> continuation);

    Object claimAward(int day, AwardEntity awardEntity,
                      Continuation<? super Either<? extends Failure, Unit>> continuation);
}
