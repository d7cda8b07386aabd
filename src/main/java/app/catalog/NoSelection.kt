package app.catalog

/**
 * The single shared instance; being an object, no more can be created.
 */
object NoSelection : SongLockTypeNone()
