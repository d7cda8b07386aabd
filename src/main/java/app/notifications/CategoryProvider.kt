package app.notifications

/**
 * The localized names of the catalog's own categories: the player's songs and the search results.
 */
interface CategoryProvider {
    val mySongsCategoryName: String

    val searchResultCategoryName: String
}
