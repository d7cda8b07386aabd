/*
 * Immutable data record for one app entry: names, free and paid package identifiers, and phone and
 * tablet descriptions.
 */
package com.dradario.moreapps.model.entity

/**
 * Only the two Amazon package fields are mutable and default to empty, so callers can set them
 * after construction.
 */
data class AppModelPOJO(val name: String,
                        val appInfoName: String,
                        val packageFree: String,
                        val packagePaid: String,
                        val descriptionPhone: String,
                        val descriptionTablet: String,
                        var packageFreeAmazon: String = "",
                        var packagePaidAmazon: String = "")
