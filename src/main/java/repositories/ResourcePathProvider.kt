package repositories

/**
 * Where the song files and the catalog configs lie, relative to a content root.
 */
interface ResourcePathProvider {

    val midiDirectory: String

    val mp3Directory: String

    /**
     * A format with one %s for the locale.
     */
    val categoryConfigPath: String

    val songConfigPath: String
}
