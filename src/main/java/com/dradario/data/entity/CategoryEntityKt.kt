/*
 * Name constants for the categories table, exposed to Java callers through the class
 * CategoryEntityKt.
 */
@file:JvmName("CategoryEntityKt")

package com.dradario.data.entity

const val TABLE_CATEGORIES = "categories"
const val COLUMN_CATEGORY_ID = "id"
const val COLUMN_CATEGORY_TITLE = "title"
private const val INDEX_CATEGORY_ID = "category_id_index"
