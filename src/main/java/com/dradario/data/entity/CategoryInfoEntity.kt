/*
 * Pairs a category id with a name, usable as an IdentifiedItem.
 */
package com.dradario.data.entity

import app.model2.IdentifiedItem

data class CategoryInfoEntity(
    override val id: Int,
    val name: String
) : IdentifiedItem
