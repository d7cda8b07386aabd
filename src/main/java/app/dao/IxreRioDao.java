package app.dao;

import com.dradario.data.entity.ixrerio.IxreRioEntity;
import com.dradario.data.entity.ixrerio.IxreRioInfoEntity;
import com.dradario.data.entity.ixrerio.IxreRioWithInfoEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Daily gift storage. Every method except resetState follows the Kotlin suspend convention: it
 * takes a Continuation and returns either the result or a suspension marker.
 */
public abstract class IxreRioDao {

    public abstract Object getCount(Continuation<? super Integer> continuation);

    public abstract Object getClaimedCount(Continuation<? super Integer> continuation);

    public abstract Object clearAll(Continuation<? super Unit> continuation);

    public abstract Object insertInfo(IxreRioInfoEntity giftInfoEntity,
                                      Continuation<? super Unit> continuation);

    /**
     * Takes an array, so a single call can store several gifts.
     */
    public abstract Object insertGifts(IxreRioEntity[] unclaimedGifts,
                                       Continuation<? super Unit> continuation);

    public abstract Object getByDay(int day, Continuation<? super IxreRioWithInfoEntity> continuation);

    public abstract Object getLatest(Continuation<? super IxreRioWithInfoEntity> continuation);

    /**
     * Returns a page of rows that starts at offset and holds at most limit entries.
     */
    public abstract Object getInRange(int offset, int limit, Continuation<? super List<IxreRioWithInfoEntity>> continuation);

    public abstract Object getLastRowId(Continuation<? super Long> continuation);

    public abstract Object getStreak(Continuation<? super Integer> continuation);

    public abstract Object getInfoById(int id, Continuation<? super IxreRioInfoEntity> continuation);

    public abstract Object markClaimed(int day, String claimResult,
                                       String streakUpdated, Continuation<? super Integer> continuation);

    public abstract Object getPendingCount(Continuation<? super Integer> continuation);

    /**
     * This is the only synchronous member and does not suspend.
     */
    public abstract void resetState();

}
