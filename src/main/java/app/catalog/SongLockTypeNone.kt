/*
 * Sealed lock-type subgroup whose subclasses are also Serializable SongLockTypes.
 */
package app.catalog

sealed class SongLockTypeNone : SongLockType() {}
