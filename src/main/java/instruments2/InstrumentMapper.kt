/*
 * Converts a CategoryList of instrument models into display instruments, choosing the concrete
 * type from each model's unlock condition. Models whose condition has no display form are dropped
 * one by one, and the whole result becomes a failure only when none remain.
 */
package instruments2

import com.dradario.domain.exception.InstrumentFailure
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.flowutil.CategoryList
import instrument.model.UnlockCondition
import instruments.Instrument
import instruments.LockableInstrument
import instruments.SimpleInstrument
import instruments.TypedInstrument
import java.net.URI
import app.flow.pipeline.getOrNull
import app.flow.pipeline.toNonEmptyEither

class InstrumentMapper {

    /**
     * A malformed imageUrl throws from URI instead of yielding a Left. The result is
     * EmptyInstrumentsFailure when nothing survives, including empty input.
     */
    fun toInstrumentItems(
        instrumentModels: CategoryList<instrument.model.Instrument<*>>,
        focusedInstrumentIds: MutableSet<Int>,
    ): Either<Failure, CategoryList<Instrument>> =
        instrumentModels
            .mapNotNull { model ->
                val imageUri = URI(model.imageUrl)
                // AlwaysAvailable yields a LockableInstrument that is locked when its id is in
                // focusedInstrumentIds, StarsUnlock yields a TypedInstrument carrying the required
                // star count, and Unavailable yields an unlocked SimpleInstrument.
                val instrument = when (val unlockCondition = model.unlockCondition) {
                    UnlockCondition.AlwaysAvailable -> LockableInstrument(
                        id = model.id,
                        instrumentName = model.name,
                        imageUri = imageUri,
                        flag = false,
                        isLocked = focusedInstrumentIds.contains(model.id)
                    )
                    is UnlockCondition.StarsUnlock -> TypedInstrument(
                        model.id,
                        model.name,
                        imageUri,
                        1,
                        unlockCondition.requiredStars
                    )
                    UnlockCondition.Unavailable -> SimpleInstrument(
                        id = model.id,
                        instrumentName = model.name,
                        imageUri = imageUri,
                        flag = false
                    )
                    // Purchase and retention conditions give null, which the elvis below turns
                    // into a Left holding UnsupportedUnlockCondition for that model.
                    UnlockCondition.PurchaseRequired -> null
                    is UnlockCondition.RetentionUnlock -> null
                }?.let { Either.Right(it) } ?: Either.Left(InstrumentFailure.UnsupportedUnlockCondition(model.unlockCondition))

                // The Left is discarded here, so mapNotNull drops an unsupported model instead of
                // failing the whole list, and the failure's detail is lost.
                instrument.getOrNull()
            }
            .toNonEmptyEither { InstrumentFailure.EmptyInstrumentsFailure }
}
