/*
 * Holds a category together with a separate list of song ids.
 */
package com.dradario.data.entity

class CategoryWithSongsEntity {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var categoryEntity: CategoryEntity

    var songsIds: List<Int> = listOf()
}
