/*
 * Holds the names of the daily gift table and its info table.
 */
package com.dradario.data.entity.db

internal object Table {

    const val DAILY_GIFT = "daily_gift"
    const val DAILY_GIFT_INFO = "daily_gift_info"
}
