/*
 * Supplies the legal-info layout and its yes, no and text views, each fetched by id through a
 * cache owned by this class. clearViewCache, called from the base onDestroyView, resolves to this
 * class's override, and onDestroyView clears the same cache again.
 */
package app.ui.legal

import android.view.View
import androidx.annotation.IdRes
import com.dradario.piano.android.ui.view.LegalInfoTextView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButton

class LegalInfoDialog : BaseInjectedDialog() {

  override fun getLayoutResId() = R.layout.fragment_legal_info

  override val yesButton get() = findCachedView<FancyButton>(R.id.btnYes)

  override val noButton get() = findCachedView<FancyButton>(R.id.btnNo)

  override val legalInfoView get() = findCachedView<LegalInfoTextView>(R.id.textLegalInfo)

  override val disableChangeLayoutDirection get() = false

  private val viewCache = LinkedHashMap<Int, View>()

  override fun onDestroyView() {
    super.onDestroyView()
    viewCache.clear()
  }

  override fun clearViewCache() {
    viewCache.clear()
  }

  fun <T : View> findCachedView(@IdRes resId: Int): T {
    var view: View? = viewCache[resId]
    if (view == null) {
      // Before the view exists this yields null, and nothing is cached.
      view = getView()?.findViewById<T>(resId)
      if (view != null) {
        viewCache[resId] = view
      }
    }
    @Suppress("UNCHECKED_CAST")
    return view as T
  }

}
