/*
 * Holds the database column names as string constants, grouped by entity, with the claim-info
 * columns nested under IxreRio.
 */
package com.dradario.data.entity.db

internal object Column {

    object IxreRio {

        const val ID = "id"
        const val DAY = "day"

        object Info {
            /**
             * Named claimed_day, not day, so it never matches IxreRio.DAY.
             */
            const val DAY = "claimed_day"
            const val STATE = "state"
            const val CLAIM_TIME_IN_MILLIS = "claim_time_in_millis"
        }
    }

    /**
     * Columns for an award, stored as a type and a value.
     */
    object Award {
        const val TYPE = "type"
        const val VALUE = "value"
    }
}
