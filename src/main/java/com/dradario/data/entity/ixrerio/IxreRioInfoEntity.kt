/*
 * Room row in daily_gift_info keyed by the claimed day, with a mutable state and an optional claim
 * time; IxreRioStateEntityConverter maps the state to and from strings.
 */
package com.dradario.data.entity.ixrerio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.billing6.StringValue

@Entity(tableName = "daily_gift_info")
data class IxreRioInfoEntity(
    @PrimaryKey @ColumnInfo(name = "claimed_day") val day: Int
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy cover only day; new rows start
     * as PENDING.
     */
    var state: StateEntity = StateEntity.PENDING
    var claimTimeInMillis: Long? = null

    enum class StateEntity(override val value: String): StringValue {

        PENDING(Name.PENDING),
        ACTIVE(Name.ACTIVE),
        CLAIMED(Name.CLAIMED);

        object Name {

            const val PENDING = "pending"
            const val ACTIVE = "active"
            const val CLAIMED = "claimed"
        }
    }
}
