package instrument.model

/**
 * An item of the instrument lists: what the lists show of it.
 */
interface InstrumentItem {

    val id: Int

    val title: String

    val displayName: String

    val imageName: String

    val imagePath: String
}
