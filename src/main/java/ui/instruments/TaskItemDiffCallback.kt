/*
 * Tells DiffUtil how to match and compare instruments. Identity is the id alone, while content
 * equality also requires the same image, name and concrete subtype fields. An item whose id is
 * unchanged but whose subtype changed counts as the same item with different contents, so it is
 * rebound in place.
 */
package ui.instruments

import androidx.recyclerview.widget.DiffUtil
import instruments.Instrument
import instruments.LockableInstrument
import instruments.SimpleInstrument
import instruments.TypedInstrument

class TaskItemDiffCallback : DiffUtil.ItemCallback<Instrument>() {

  override fun areItemsTheSame(
      oldItem: Instrument,
      newItem: Instrument
  ): Boolean {
    // Two different instruments that share an id are treated as one row that moved or changed.
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(
      oldItem: Instrument,
      newItem: Instrument
  ): Boolean {
    val sameImageAndName = oldItem.imageUri == newItem.imageUri && oldItem.name == newItem.name

    // The type-specific comparison is evaluated even when image or name differ
    return sameImageAndName and when (newItem) {
      is LockableInstrument -> oldItem is LockableInstrument && oldItem.flag == newItem.flag && oldItem.isLocked == newItem.isLocked
      is SimpleInstrument -> oldItem is SimpleInstrument && oldItem.flag == newItem.flag
      is TypedInstrument -> oldItem is TypedInstrument && oldItem.type == newItem.type && oldItem.requiredProgress == newItem.requiredProgress
    }
  }
}
