/*
 * Gives key-based access to settings. The two Long getters return plain values with no failure
 * path. Every other member returns an Either, and of these only saveLongValue, saveValue and
 * deleteValue suspend.
 */
package app.service

import app.either.Either

import com.dradario.piano.domain.exception.Failure


interface SettingsRepository {
    fun getLongValue(key: String): Long

    suspend fun saveLongValue(key: String, value: Long): Either<Failure, Unit>

    fun getCounter(key: String): Long

    fun setValue(key: String): Either<Failure, Unit>

    fun removeValue(key: String): Either<Failure, Unit>

    suspend fun saveValue(key: String): Either<Failure, Unit>

    fun setName(key: String): Either<Failure, Unit>

    fun resetValue(key: String): Either<Failure, Unit>

    suspend fun deleteValue(key: String): Either<Failure, Unit>

    fun clearAll(): Either<Failure, Unit>
}
