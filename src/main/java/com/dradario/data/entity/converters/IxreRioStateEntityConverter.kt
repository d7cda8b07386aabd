/*
 * Room converters that store a StateEntity as its string value and rebuild it by matching that
 * string, so both directions must agree on the same strings.
 */
package com.dradario.data.entity.converters

import androidx.room.TypeConverter
import com.dradario.data.entity.ixrerio.IxreRioInfoEntity
import app.enums.EnumUtils

class IxreRioStateEntityConverter {

    @TypeConverter
    fun entityToName(stateEntity: IxreRioInfoEntity.StateEntity): String =
        stateEntity.value

    @TypeConverter
    fun nameToEntity(name: String): IxreRioInfoEntity.StateEntity =
        EnumUtils.findByValue(IxreRioInfoEntity.StateEntity.values(), name) as IxreRioInfoEntity.StateEntity
}
