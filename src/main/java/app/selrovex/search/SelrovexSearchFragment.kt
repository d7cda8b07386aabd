/*
 * Hosts a search screen where text typed into a SearchView reaches presenter.showTitle through a
 * channel built with a 300 ms wait, while a recycler view lists results. Views are fetched by id
 * through findCachedView, whose cache lasts until the view is destroyed or clearViewCache runs.
 * The channel is created in onViewCreated and closed in onDestroyView. The presenter holds this
 * view only between onStart and onStop.
 */
package app.selrovex.search

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.flowutil.produceFrom
import app.presentation.base.PresenterFragment
import app.ui.util.setStartMargin
import app.ui.util.setStartPadding
import app.ui.util2.FileUriHelper.hideKeyboard
import app.ui.util2.ActivityUtils.hideSystemUi
import com.dradario.piano.games.music.keyboard.R
import kotlinx.coroutines.channels.SendChannel
import search.TitledView
import search.ToggleView

class SelrovexSearchFragment : PresenterFragment<ToggleView, TitledView>(), ToggleView {

  companion object {
    private const val DEFAULT_FLAG = 0
  }

  /**
   * Keyed by view id and holding views of the current hierarchy, so it has to be emptied once that
   * hierarchy goes away.
   */
  private val searchViewCache = LinkedHashMap<Int, View>()

  override fun createView(): View {
    return View.inflate(context, R.layout.fragment_selrovex_search, null)
  }

  override fun initPresenter() {
    val builder = activityComponent.selrovexSearchComponentBuilder()
    builder.bindView(this)
    builder.build().inject(this)
  }

  override fun setupRecyclerView() {
    super.setupRecyclerView()

    findCachedView<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
      override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Runs on every touch reaching the list; returning false never intercepts, so scrolling
        // and item clicks still work.
        hideSystemUi(activity)
        hideKeyboard(requireActivity())
        return false
      }

      override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

      override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    })
  }

  override fun setExpanded(isExpanded: Boolean) {
    findCachedView<View>(R.id.noSongsLayout)
      .visibility = if (isExpanded) View.VISIBLE else View.GONE
  }

  /**
   * Looked up in the current view on each read, so it must be read only while the view exists.
   */
  private val searchTextFiled: View get() = run {
    val searchView = findCachedView<SearchView>(R.id.searchView)
    searchView.findViewById<View>(R.id.search_src_text)
  }

  /**
   * Assigned in onViewCreated, written by SearchQueryListener and closed in onDestroyView, so it
   * cannot be used before the view exists.
   */
  internal lateinit var inputChangeChannel: SendChannel<in String>

  override fun onDestroyView() {
    inputChangeChannel.close()
    hideKeyboard(requireActivity())
    super.onDestroyView()
    // Cleared after super, so no cached view outlives the destroyed hierarchy; later lookups go to
    // the new view.
    searchViewCache.clear()
  }

  override fun onStart() {
    super.onStart()
    // Paired with detachView in onStop, so presenter calls reach this view only while the fragment
    // is started.
    presenter.attachView(this)
  }

  override fun onStop() {
    presenter.detachView()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val activity = getActivity() as AppCompatActivity
    val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }

    val searchView = findCachedView<SearchView>(R.id.searchView)
    searchView.setOnQueryTextListener(SearchQueryListener(this))

    val searchFrame = searchView.findViewById<View>(R.id.search_edit_frame)
    searchFrame.setStartMargin(DEFAULT_FLAG)
    val textField = searchTextFiled
    textField.setStartPadding(DEFAULT_FLAG)
    textField.onFocusChangeListener = SearchFocusListener(this)

    // Each text change sent by SearchQueryListener passes through this channel, built with a 300
    // ms wait, before presenter.showTitle gets it.
    inputChangeChannel = produceFrom<String>(waitMillis = 300L) {
      presenter.showTitle(it)
    }

    val field = searchTextFiled
    if (field.requestFocus()) {
      val inputMethodManager = field.context.getSystemService(
        Context.INPUT_METHOD_SERVICE
      ) as InputMethodManager
      inputMethodManager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
  }

  override fun clearViewCache() {
    searchViewCache.clear()
  }

  override fun recyclerViewId(): Int = R.id.recyclerView

  fun <T : View> findCachedView(@IdRes resId: Int): T {
    var view: View? = searchViewCache[resId]
    if (view == null) {
      // On a cache miss the live view is searched; a null result, from no view yet or no such id,
      // is not cached.
      view = getView()?.findViewById<T>(resId)
      if (view != null) {
        searchViewCache[resId] = view
      }
    }
    @Suppress("UNCHECKED_CAST")
    return view as T
  }
}
