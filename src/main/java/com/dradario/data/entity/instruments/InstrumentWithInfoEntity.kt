/*
 * Room result that pairs an instrument with its info, which may be null.
 */
package com.dradario.data.entity.instruments

import androidx.room.Embedded

class InstrumentWithInfoEntity {
    @Embedded
    lateinit var instrumentEntity: InstrumentEntity

    @Embedded
    var instrumentInfoEntity: InstrumentInfoEntity? = null
}
