/*
 * Serializable wrapper that exposes a list of CategoryEntity values as a CategoryPage.
 */
package com.dradario.data.entity

import kotlinx.serialization.Serializable
import app.model2.CategoryPage

@Serializable
class FullCategoriesDataEntity(
    override val categories: List<CategoryEntity>
) : CategoryPage<CategoryEntity>
