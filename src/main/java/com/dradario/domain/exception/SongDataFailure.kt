/*
 * Song data failures that extend CustomSongDataFailure, not Failure.FeatureFailure like the other
 * trees here.
 */
package com.dradario.domain.exception

import com.dradario.piano.domain.exception.CustomSongDataFailure

sealed class SongDataFailure : CustomSongDataFailure() {

    data class UnknownSongTypeFailure(
        val typeName: String
    ) : SongDataFailure()

    /**
     * Keeps the rejected lock value as the raw text it was given.
     */
    data class InvalidStarsLockValueFailure(
        val lockValue: String
    ) : SongDataFailure()

    object MissingPremiumSongFailure : SongDataFailure()

    object MissingNotPlayedAvailableSongFailure : SongDataFailure()

    object MissingAvailableSongFailure : SongDataFailure()

    object StarsSongLockTypeRequiredFailure : SongDataFailure()

    /**
     * Carries the id of the song the categories do not contain.
     */
    data class CategoriesDoNotContainSong(val songId: Int) : SongDataFailure()
}
