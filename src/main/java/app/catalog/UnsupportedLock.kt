package app.catalog

/**
 * A lock type that this version of the app cannot show; the song list refuses songs that carry it.
 */
object UnsupportedLock : SongLockType()
