/*
 * Converts a stored game skin name into the domain GameSkin and returns it as an Either. The name
 * is looked up among the stored enum's constants with EnumUtils.findByName. A match is translated
 * constant by constant into the domain enum, and no match yields a Left that carries the raw name.
 */
package app.injection.promo

import com.dradario.data.entity.instruments.InstrumentEntity
import com.dradario.domain.exception.InstrumentFailure
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.mapping.Mapper
import instrument.model.Instrument
import app.enums.EnumUtils

class GameSkinDataMapper : Mapper<String, Either<Failure, Instrument.GameSkin>> {
    override fun map(skinName: String): Either<Failure, Instrument.GameSkin> {
        return EnumUtils.findByName(InstrumentEntity.GameSkinEntity.values(), skinName)
                ?.run {
                    Either.Right(
                            when (this) {
                                InstrumentEntity.GameSkinEntity.DEFAULT -> Instrument.GameSkin.DEFAULT
                                InstrumentEntity.GameSkinEntity.BLACK_AND_WHITE -> Instrument.GameSkin.BLACK_AND_WHITE
                                InstrumentEntity.GameSkinEntity.HALLOWEEN -> Instrument.GameSkin.HALLOWEEN
                                InstrumentEntity.GameSkinEntity.NEW_YEAR -> Instrument.GameSkin.NEW_YEAR
                                InstrumentEntity.GameSkinEntity.VALENTINES_DAY -> Instrument.GameSkin.VALENTINES_DAY
                                InstrumentEntity.GameSkinEntity.SPRING -> Instrument.GameSkin.SPRING
                            }
                    )
                }
                ?: Either.Left(InstrumentFailure.MappingFailure.UnknownGameSkinFailure(skinName))
    }
}
