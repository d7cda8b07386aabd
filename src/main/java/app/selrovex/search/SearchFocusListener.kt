package app.selrovex.search

import android.view.View
import app.ui.util2.ActivityUtils.hideSystemUi

/**
 * The owner's activity is read on each focus change, not stored.
 */
internal class SearchFocusListener(
  private val owner: SelrovexSearchFragment
) : View.OnFocusChangeListener {

  override fun onFocusChange(view: View, hasFocus: Boolean) {
    // Hide the system UI when the search field loses focus
    if (!hasFocus) {
      hideSystemUi(owner.activity)
    }
  }

}
