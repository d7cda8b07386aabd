/*
 * Room converter that writes a song lock type as its string, and writes null as an empty string.
 */
package com.dradario.data.entity.converters

import androidx.room.TypeConverter
import com.dradario.data.entity.SongEntity

class SongLockTypeEntityConverter {

    @TypeConverter
    fun fromLockType(value: SongEntity.LockTypeEntity?): String = value?.value ?: ""
}
