/*
 * Injects dependencies from the host activity's store component and clears a private view cache on
 * view destruction.
 */
package app.ui.legal

import android.view.View
import app.di.MainActivityComponent
import com.dradario.piano.BaseActivity
import legal.LegalInfoFragment

abstract class BaseInjectedDialog : LegalInfoFragment() {

  private val viewCache = LinkedHashMap<Int, View>()

  override fun initComponents() {
    // Throws unless the host is a BaseActivity whose subcomponent is a MainActivityComponent.
    val activityComponent = (activity as BaseActivity<*>).activitySubComponent as MainActivityComponent
    val component = activityComponent.storeBuilder().build()
    component.inject(this)
  }

  override fun clearViewCache() {
    viewCache.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

}
