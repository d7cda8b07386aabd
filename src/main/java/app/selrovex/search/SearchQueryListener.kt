/*
 * Pushes every search text change into the fragment's input channel.
 */
package app.selrovex.search

import androidx.appcompat.widget.SearchView
import app.flowutil.offerIfOpen

internal class SearchQueryListener(
  private val owner: SelrovexSearchFragment
) : SearchView.OnQueryTextListener {

  /**
   * False lets SearchView run its own default submit action.
   */
  override fun onQueryTextSubmit(query: String): Boolean = false

  override fun onQueryTextChange(newText: String): Boolean {
    owner.inputChangeChannel.offerIfOpen(newText)
    return true
  }
}
