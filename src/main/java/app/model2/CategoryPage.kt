package app.model2

/**
 * A page of categories; only its type parameter and the categories matter.
 */
interface CategoryPage<CategoryEntityT> {
    val categories: List<CategoryEntityT>
}
