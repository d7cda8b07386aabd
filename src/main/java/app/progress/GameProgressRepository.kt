/*
 * Keeps one kind of game progress entity as a string preference under saveKey, converting it both
 * ways and merging a local copy with a remote one.
 */
package app.progress

import com.dradario.data.entity.gameprogress.GameProgressEntity

import app.preferences.StringPreferences

interface GameProgressRepository<T : GameProgressEntity> : StringPreferences {

    fun serialize(entity: T): String

    fun deserialize(entity: String): T

    fun merge(localEntity: T, remoteEntity: T): T

    val saveKey: String

    suspend fun save(entity: T)

    suspend fun update(entity: T)

    suspend fun load(): T?
}
