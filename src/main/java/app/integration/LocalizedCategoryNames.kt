/*
 * Supplies the two category names from string resources, reading them through the Context on each
 * property access rather than caching them.
 */
package app.integration

import android.content.Context
import app.notifications.CategoryProvider
import com.dradario.piano.games.music.keyboard.R

class LocalizedCategoryNames(
    private val context: Context
) :
    CategoryProvider {

    override val mySongsCategoryName: String
        get() = context.getString(R.string.category_my_songs)

    override val searchResultCategoryName: String
        get() = context.getString(R.string.category_search_result)
}
