/*
 * Defines the names of the instruments table, its columns and its indexes as compile-time
 * constants, along with the two lock type strings. Public constants can be used from other files,
 * while private ones are visible only inside this file.
 */
package com.dradario.data.entity.instruments

const val TABLE_INSTRUMENTS = "instruments"
private const val COLUMN_INSTRUMENT_IMAGE_URL = "image_url"
private const val COLUMN_INSTRUMENT_SOUND_FONT_URL = "sound_font_url"

private const val COLUMN_INSTRUMENT_GAME_PLAY_SKIN = "game_play_skin"
const val COLUMN_INSTRUMENT_ACCOMPANIMENT_INSTRUMENT_ID = "accompaniment_instrument_id"

private const val INDEX_ID = "id_index"

private const val INDEX_LOCK_TYPE = "lock_type_index"

/**
 * Public column names here can be used in handwritten queries elsewhere, so changing a value
 * renames the SQL column, not just the Kotlin constant.
 */
const val COLUMN_INSTRUMENT_ID = "id"
private const val COLUMN_INSTRUMENT_LOCK_NAME = "name"
const val COLUMN_INSTRUMENT_LOCK_TYPE = "lock_type"
const val COLUMN_INSTRUMENT_LOCK_VALUE = "lock_value"
const val COLUMN_INSTRUMENT_POSITION = "position"
const val COLUMN_ORIGINAL_INSTRUMENT_ID = "original_instrument_id"
private const val COLUMN_INSTRUMENT_IS_LONG_PLAYING = "is_long_playing"
private const val COLUMN_INSTRUMENT_PREVIEW_URL = "preview_url"
private const val COLUMN_INSTRUMENT_DESCRIPTION = "description"
const val COLUMN_INSTRUMENT_PLAY_WITH_SUSTAIN = "play_with_sustain"
const val COLUMN_INSTRUMENT_IS_HIDDEN = "is_hidden"
private const val COLUMN_INSTRUMENT_IS_DEFAULT_PLAY_BACK = "is_play_back_default"

const val INSTRUMENT_PREMIUM_LOCK_TYPE_ENTITY = "premium"
const val INSTRUMENT_FREE_LOCK_TYPE_ENTITY = "free"
