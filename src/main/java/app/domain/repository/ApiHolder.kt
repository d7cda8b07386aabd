package app.domain.repository

import app.content2.LevelRange

/**
 * Where the paid interactive onboarding gets the audio pack its pages play.
 */
interface ApiHolder {

    suspend fun getAudioPackTrack(): LevelRange
}
