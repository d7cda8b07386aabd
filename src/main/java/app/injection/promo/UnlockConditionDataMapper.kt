/*
 * Decides how an instrument becomes available from its info record and its stored lock type and
 * lock value. An unlocked flag in the info record wins outright. Otherwise the lock type name is
 * matched against the stored enum and translated, and the numeric lock kinds parse lockValue as an
 * integer. Unknown lock types and unparsable lock values become two distinct Left failures.
 */
package app.injection.promo

import com.dradario.data.entity.instruments.InstrumentEntity
import com.dradario.data.entity.instruments.InstrumentWithInfoEntity
import com.dradario.domain.exception.InstrumentFailure
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.flowutil.orFalse
import app.mapping.Mapper
import instrument.model.UnlockCondition
import app.enums.EnumUtils

class UnlockConditionDataMapper : Mapper<InstrumentWithInfoEntity, Either<Failure, UnlockCondition>> {
    override fun map(entity: InstrumentWithInfoEntity): Either<Failure, UnlockCondition> =
            when {
                // The safe call yields null when there is no info record, and orFalse has to turn
                // that into the Boolean this branch tests.
                entity.instrumentInfoEntity?.isUnlocked.orFalse() -> Either.Right(UnlockCondition.AlwaysAvailable)
                else -> {
                    val instrumentEntity = entity.instrumentEntity
                    val lockType = instrumentEntity.lockType
                    val lockValue = instrumentEntity.lockValue
                    EnumUtils.findByName(InstrumentEntity.LockTypeEntity.values(), lockType)
                            ?.let {
                                when (it) {
                                    InstrumentEntity.LockTypeEntity.FREE -> UnlockCondition.AlwaysAvailable
                                    InstrumentEntity.LockTypeEntity.PREMIUM -> UnlockCondition.PurchaseRequired
                                    // STARS and RETENTION need lockValue to parse as an Int: "25"
                                    // gives StarsUnlock(25), while "abc" gives null.
                                    InstrumentEntity.LockTypeEntity.STARS -> lockValue.toIntOrNull()?.let(UnlockCondition::StarsUnlock)
                                    InstrumentEntity.LockTypeEntity.RETENTION -> lockValue.toIntOrNull()?.let(UnlockCondition::RetentionUnlock)
                                    InstrumentEntity.LockTypeEntity.REWARDED -> UnlockCondition.Unavailable
                                }
                                        ?.let { condition -> Either.Right(condition) }
                                        ?: Either.Left(InstrumentFailure.MappingFailure.IllegalLockValueFailure(it.name, lockValue))
                            }
                            ?: Either.Left(InstrumentFailure.MappingFailure.UnknownLockTypeFailure(lockType))

                }
            }
}
