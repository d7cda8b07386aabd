package instruments

/**
 * A tap on a row of the instruments list, by the row's position.
 */
interface InstrumentClickListener {

    fun onItemClick(position: Int)
}
