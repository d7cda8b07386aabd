package app.catalog

/**
 * The only instance, because it is an object.
 */
object AllSelected : SongLockTypeNone()
