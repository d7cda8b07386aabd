/*
 * Gives the songs table, its indexes and columns, and the type and lock-type strings as shared
 * constants, and @file:JvmName fixes the generated Java class name as SongEntityKt. Several column
 * names differ from SongEntity's JSON keys.
 */
@file:JvmName("SongEntityKt")

package com.dradario.data.entity

internal const val TABLE_SONGS = "songs"
internal const val INDEX_SONG_NAME = "song_name_index"
internal const val INDEX_SONG_SEARCH_KEYWORDS = "song_search_keywords_index"
internal const val INDEX_AUTHOR = "author_index"
internal const val INDEX_SONG_LOCK_TYPE = "song_lock_type_index"
internal const val INDEX_IS_DELETED = "is_deleted_index"

internal const val COLUMN_SONG_ID = "id"
internal const val COLUMN_SONG_MIDI = "midi"
internal const val COLUMN_SONG_PREVIEW_MIDI = "preview_midi"
/**
 * These column names ("pre_listen_mp3_url", "mp3_url") differ from the JSON keys "preview_mp3" and
 * "mp3".
 */
internal const val COLUMN_SONG_PRE_LISTEN_MP3_URL = "pre_listen_mp3_url"
internal const val COLUMN_SONG_MP3_URL = "mp3_url"
internal const val COLUMN_SONG_PREVIEW_IMG = "preview_img"
internal const val COLUMN_SONG_NAME = "title"
internal const val COLUMN_SONG_AUTHOR = "author"
internal const val COLUMN_SONG_TYPE = "song_type"
internal const val COLUMN_SONG_LOCK_TYPE = "lock_type"
internal const val COLUMN_SONG_LOCK_VALUE = "lock_value"
internal const val COLUMN_SONG_IS_NEW = "is_new"
/**
 * Stored as "is_original", while the JSON key is "original".
 */
internal const val COLUMN_SONG_IS_ORIGINAL = "is_original"
internal const val COLUMN_SONG_IS_DELETED = "is_deleted"
internal const val COLUMN_ORIGINAL_SONG_ID = "original_record_id"

internal const val COLUMN_SONG_SEARCH_KEYWORDS = "song_search_keywords"

private const val TILES_GAME_TYPE = "tiles_game"

/**
 * These four strings equal the LockTypeEntity values, so changing one side without the other
 * breaks the match.
 */
internal const val FREE_LOCK_TYPE = "free"
internal const val PREMIUM_LOCK_TYPE = "premium"
internal const val REWARDED_LOCK_TYPE = "rewarded"
internal const val STARS_LOCK_TYPE = "stars"
