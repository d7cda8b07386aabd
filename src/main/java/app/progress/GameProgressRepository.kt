package app.progress

import com.dradario.data.entity.gameprogress.GameProgressEntity

import app.preferences.StringPreferences

/**
 * Entities go through serialize and deserialize as strings, and merge combines a local copy with a
 * remote one.
 */
interface GameProgressRepository<T : GameProgressEntity> : StringPreferences {

    fun serialize(entity: T): String

    fun deserialize(entity: String): T

    fun merge(localEntity: T, remoteEntity: T): T

    val saveKey: String

    suspend fun save(entity: T)

    suspend fun update(entity: T)

    /**
     * Null when there is no local progress.
     */
    suspend fun load(): T?
}
