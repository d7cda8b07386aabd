/*
 * Names the database indexes on the day and claim-time columns.
 */
package com.dradario.data.entity.db

internal object EntityIndex {

    object IxreRio {
        const val DAY = "index_day"
    }

    object IxreRioInfo {
        const val CLAIM_TIME_IN_MILLIS = "index_claim_time_in_millis"
    }
}
