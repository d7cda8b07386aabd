/*
 * Persists the install source as a string key in AppPreferences and reads it back, using
 * AppsFlyerSourceMapper in both directions. Both calls run on Dispatchers.IO, and the key is kept
 * in the languageCode preference.
 */
package com.dradario.piano.data.repository

import attribution2.AppsFlyerSourceMapper
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences
import app.either.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import outcome.Outcome
import app.flow.pipeline.successUnit
import app.songs3.AppInstallSourceRepository

class SettingsRepository(
    private val preferences: AppPreferences,
    private val appInstallSourceMapper: AppsFlyerSourceMapper
) : AppInstallSourceRepository {

    override suspend fun saveInstallSource(value: Outcome): Either<Failure, Unit> = withContext(Dispatchers.IO) {
        preferences.languageCode = appInstallSourceMapper.toKey(value)
        successUnit
    }

    override suspend fun getInstallSource(): Either<Failure, Outcome?> = withContext(Dispatchers.IO) {
        // Always returns Right, so a null from the mapper comes back as Right(null).
        Either.Right(appInstallSourceMapper.parse(preferences.languageCode))
    }
}
