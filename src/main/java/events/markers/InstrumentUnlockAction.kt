/*
 * A two-outcome result: WithInstrument carries a stars-unlocked instrument and is an EventMarker,
 * and WithoutInstrument is a ChoiceMarker.
 */
package events.markers

import instrument.model.Instrument
import instrument.model.UnlockCondition
import unlock.ResultBase

sealed class InstrumentUnlockAction : ResultBase {
    class WithInstrument(val instrument: Instrument<UnlockCondition.StarsUnlock>) : InstrumentUnlockAction(), EventMarker
    class WithoutInstrument : InstrumentUnlockAction(), ChoiceMarker
}
