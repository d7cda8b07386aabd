/*
 * Lets DiffUtil match instruments by id and rebind a row only when one of the four shown fields
 * changes.
 */
package app.instruments.ui

import androidx.recyclerview.widget.DiffUtil
import instrument.model.Instrument

class InstrumentDiffCallback : DiffUtil.ItemCallback<Instrument<*>>() {
    override fun areItemsTheSame(oldItem: Instrument<*>, newItem: Instrument<*>): Boolean = oldItem.id == newItem.id

    /**
     * Any field outside these four can change without triggering a rebind.
     */
    override fun areContentsTheSame(oldItem: Instrument<*>, newItem: Instrument<*>): Boolean {
        return oldItem.imageUrl == newItem.imageUrl &&
                oldItem.name == newItem.name &&
                oldItem.description == newItem.description &&
                oldItem.unlockCondition == newItem.unlockCondition
    }
}
