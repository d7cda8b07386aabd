package app.repository

import app.source.BooleanSource

/**
 * Suspending reads of a feature's settings.
 */
interface SettingsStore : BooleanSource {

    suspend fun getDisplayName(): String

    suspend fun getVersion(): Int

    suspend fun getLaunchCount(): Int

    suspend fun getSessionCount(): Int?
}
