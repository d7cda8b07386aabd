/*
 * Builds a domain Instrument from a stored instrument joined with its info record, passing the
 * unlock rule and the game skin to the two injected mappers. The unlock condition is mapped first.
 * A Left from it becomes the whole result, and a Right is wrapped with the entity's fields into
 * the Instrument. A skin name that fails to map does not fail the result; it falls back to the
 * default skin instead.
 */
package app.injection.promo

import com.dradario.data.entity.instruments.InstrumentWithInfoEntity
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.flow.pipeline.getOrElse
import app.flow.pipeline.map
import app.mapping.Mapper
import instrument.model.Instrument

class FullInstrumentDataMapper(
        private val instrumentGameSkinDataMapper: GameSkinDataMapper,
        private val instrumentUnlockConditionDataMapper: UnlockConditionDataMapper
) : Mapper<InstrumentWithInfoEntity, Either<Failure, Instrument<*>>> {
    override fun map(entity: InstrumentWithInfoEntity): Either<Failure, Instrument<*>> {
        val instrumentEntity = entity.instrumentEntity
        // Only the unlock mapper can make this return a failure, so an unknown lock type or a bad
        // lock value leaves the caller with a Left and no Instrument.
        return instrumentUnlockConditionDataMapper.map(entity)
                .map { unlockCondition ->
                    Instrument(
                            instrumentEntity.id,
                            instrumentEntity.originalInstrumentId,
                            instrumentEntity.soundfontUrl,
                            instrumentEntity.previewUrl,
                            instrumentEntity.imageUrl,
                            instrumentGameSkinDataMapper.map(instrumentEntity.gamePlaySkin).getOrElse(Instrument.GameSkin.DEFAULT),
                            instrumentEntity.name,
                            instrumentEntity.description,
                            instrumentEntity.isLongPlaying,
                            instrumentEntity.playWithSustain,
                            instrumentEntity.accompanimentInstrumentId,
                            instrumentEntity.isDefaultPlayBack,
                            unlockCondition
                    )
                }

    }
}
