/*
 * The local store of instruments and their infos. Each suspending call reports a Failure on the
 * left of its Either instead of throwing, and writes give Unit on success.
 */
package app.instruments2

import com.dradario.data.entity.instruments.FullInstrumentsDataEntity
import com.dradario.data.entity.instruments.InstrumentEntity
import com.dradario.data.entity.instruments.InstrumentInfoEntity
import com.dradario.data.entity.instruments.InstrumentWithInfoEntity
import com.dradario.piano.domain.exception.Failure

import app.either.Either

interface InstrumentsLocalDataSource {
   suspend fun clearInstruments(): Either<Failure, Unit>

   suspend fun saveInstruments(data: FullInstrumentsDataEntity): Either<Failure, Unit>

   suspend fun getInstrumentInfos(): Either<Failure, List<InstrumentInfoEntity>>

   suspend fun getInstrumentsWithInfoByIds(ids: Set<Int>): Either<Failure, List<InstrumentWithInfoEntity>>

   suspend fun saveInstrumentInfos(infos: List<InstrumentInfoEntity>): Either<Failure, Unit>

   /**
    * The single-type form of getInstrumentsByLockTypes, without a count.
    */
   suspend fun getInstrumentsByLockType(lockType: InstrumentEntity.LockTypeEntity): Either<Failure, List<InstrumentWithInfoEntity>>

   suspend fun getInstrumentsByLockTypes(lockTypes: List<InstrumentEntity.LockTypeEntity>, count: Int): Either<Failure, List<InstrumentWithInfoEntity>>

   /**
    * The ids come back as a set, so a duplicate id appears once.
    */
   suspend fun getPurchasedIds(): Either<Failure, Set<Int>>

   /**
    * Writes one lock state to every given id.
    */
   suspend fun updateLockState(ids: Set<Int>, locked: Boolean): Either<Failure, Unit>

   /**
    * A null on the right is a result and not a failure; only a Left is a failure.
    */
   suspend fun getInstrumentById(id: Int): Either<Failure, InstrumentWithInfoEntity?>

   suspend fun getInstrumentsByIdsAndType(ids: Set<Int>, type: Int): Either<Failure, List<InstrumentWithInfoEntity>>

   suspend fun getInstrumentDetails(id: Int): Either<Failure, InstrumentWithInfoEntity?>
}
