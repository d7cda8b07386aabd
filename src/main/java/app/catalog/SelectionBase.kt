/*
 * An abstract SongLockType that declares no members of its own.
 */
package app.catalog

abstract class SelectionBase : SongLockType()
