/*
 * Serializable root of the lock types that parameterize Song.
 */
package app.catalog

import java.io.Serializable

sealed class SongLockType : Serializable
