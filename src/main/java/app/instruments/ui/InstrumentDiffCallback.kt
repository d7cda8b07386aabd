package app.instruments.ui

import androidx.recyclerview.widget.DiffUtil
import instrument.model.Instrument

class InstrumentDiffCallback : DiffUtil.ItemCallback<Instrument<*>>() {
    /**
     * Same item when ids match, whatever the other fields hold.
     */
    override fun b(oldItem: Instrument<*>, newItem: Instrument<*>): Boolean = oldItem.id == newItem.id

    /**
     * Equal only when all four of these fields match.
     */
    override fun a(oldItem: Instrument<*>, newItem: Instrument<*>): Boolean {
        return oldItem.imageLocation == newItem.imageLocation &&
                oldItem.nameValue == newItem.nameValue &&
                oldItem.description2 == newItem.description2 &&
                oldItem.unlockCondition == newItem.unlockCondition
    }
}
