/*
 * Sealed tree of instrument feature failures. Most cases are data-free singletons;
 * InstrumentMissing keeps an id and UnsupportedUnlockCondition keeps the UnlockCondition it could
 * not handle. The nested MappingFailure branch groups mapping errors, which keep the raw lock
 * type, skin name or lock value text, so a when can match them together or one by one.
 */
package com.dradario.domain.exception

import com.dradario.piano.domain.exception.Failure
import instrument.model.UnlockCondition

sealed class InstrumentFailure : Failure.FeatureFailure() {

    object EmptyInstrumentsFailure : InstrumentFailure()

    object MissingInstrumentsFailure : InstrumentFailure()

    data class InstrumentMissing(val id: Int) : InstrumentFailure()

    object MissingAvailableLockedInstrumentFailure : InstrumentFailure()

    object PreviewPlaying : InstrumentFailure()

    object MissingPreview : InstrumentFailure()

    object NoInstrumentSelectedFailure : InstrumentFailure()

    object MissingTriggerInstrumentForLocalNotification : InstrumentFailure()

    object MissingInstrumentWithStarsCondition : InstrumentFailure()

    data class UnsupportedUnlockCondition(val unlockCondition: UnlockCondition) : InstrumentFailure()

    sealed class MappingFailure : InstrumentFailure() {

        object AllInstrumentNotMappedFailure : MappingFailure()

        data class UnknownLockTypeFailure(val lockType: String) : MappingFailure()

        data class UnknownGameSkinFailure(val skinName: String) : MappingFailure()

        data class IllegalLockValueFailure(
            val lockType: String,
            val lockValue: String
        ) : MappingFailure()
    }
}
