package app.instruments2;

import com.dradario.data.entity.instruments.FullInstrumentsDataEntity;
import com.dradario.data.entity.instruments.InstrumentEntity;
import com.dradario.data.entity.instruments.InstrumentInfoEntity;
import com.dradario.data.entity.instruments.InstrumentWithInfoEntity;
import com.dradario.piano.domain.exception.Failure;

import java.util.List;
import java.util.Set;

import app.either.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method is a Kotlin suspend function. Each completes with an Either holding either a
 * Failure or a value, and Unit stands for writes with no data.
 */
public interface InstrumentsLocalDataSource {
   Object clearInstruments(Continuation<? super Either<? extends Failure, Unit>> continuation);

   Object saveInstruments(FullInstrumentsDataEntity data, Continuation<? super Either<? extends Failure, Unit>> continuation);

   Object getInstrumentInfos(Continuation<? super Either<? extends Failure, ? extends List<InstrumentInfoEntity>>> continuation);

   Object getInstrumentsWithInfoByIds(Set<Integer> ids, Continuation<? super Either<? extends Failure, ? extends List<InstrumentWithInfoEntity>>> continuation);

   Object saveInstrumentInfos(List<InstrumentInfoEntity> infos, Continuation<? super Either<? extends Failure, Unit>> continuation);

   /**
    * Takes one lock type; the next method takes a list of lock types plus an int count.
    */
   Object getInstrumentsByLockType(InstrumentEntity.LockTypeEntity lockType, Continuation<? super Either<? extends Failure, ? extends List<InstrumentWithInfoEntity>>> continuation);

   Object getInstrumentsByLockTypes(List<? extends InstrumentEntity.LockTypeEntity> lockTypes, int count, Continuation<? super Either<? extends Failure, ? extends List<InstrumentWithInfoEntity>>> continuation);

   Object getPurchasedIds(Continuation<? super Either<? extends Failure, ? extends Set<Integer>>> continuation);

   Object updateLockState(Set<Integer> ids, boolean locked, Continuation<? super Either<? extends Failure, Unit>> continuation);

   /**
    * This and getInstrumentDetails both take an int id and yield a single entity, not a list.
    */
   Object getInstrumentById(int id, Continuation<? super Either<? extends Failure, InstrumentWithInfoEntity>> continuation);

   /**
    * Here type is a plain int, unlike the enum used for lock types.
    */
   Object getInstrumentsByIdsAndType(Set<Integer> ids, int type, Continuation<? super Either<? extends Failure, ? extends List<InstrumentWithInfoEntity>>> continuation);

   Object getInstrumentDetails(int id, Continuation<? super Either<? extends Failure, InstrumentWithInfoEntity>> continuation);
}
