/*
 * Exposes a song's descriptive strings, from title to label, as read-only properties over the
 * inherited metadata contract.
 */
package app.repository

import data.MetadataRepository

interface SongMetadata : MetadataRepository {

    val title: String

    val artist: String

    val genre: String

    val url: String

    val fileName: String

    val key: String

    val locale: String

    val label: String
}
