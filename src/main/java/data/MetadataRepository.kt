package data

import repositories.ResourcePathProvider

/**
 * The common type of the metadata sources (see app.repository.SongMetadata); it declares no
 * members of its own.
 */
interface MetadataRepository : ResourcePathProvider
