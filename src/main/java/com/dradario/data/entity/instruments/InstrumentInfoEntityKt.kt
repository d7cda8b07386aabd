/*
 * Gives the table and column names used by InstrumentInfoEntity's Room annotations.
 */
package com.dradario.data.entity.instruments

const val TABLE_INSTRUMENT_INFOS = "instrument_infos"
const val COLUMN_INSTRUMENT_INFO_ID = "instrument_info_id"
const val COLUMN_INSTRUMENT_IS_UNLOCKED = "is_unlocked"
