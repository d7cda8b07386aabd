/*
 * Base for MVP fragments: onCreate makes the presenter through initPresenter and binds each
 * delegate in mvpDelegates to it, and the subclass builds its view in createView. Coroutines
 * launched from the fragment run in lifecycleHelper's context on the router dispatcher; a job is
 * created there as each view is created and cancelled as it is destroyed. Activity results, back
 * presses and the home menu item are routed to the presenter.
 */
package app.mvp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.JobScope
import app.mvp2.BackPressListener
import app.mvp2.Presenter
import app.mvp2.View2
import app.navigation2.ScreenProvider
import app.presenter3.BaseViewDelegate
import app.screen.data3.SerializableSongModel
import unlock.ResultBase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class BaseMvpFragment<ViewT : View2, PresenterT : Presenter<in ViewT>>(
    override val router: CoroutineDispatcher = Dispatchers.Main.immediate,
): Fragment(), ScreenProvider, BackPressListener, View2, BaseViewDelegate.ViewCallbacks, CoroutineScope {

    /**
     * Only initPresenter sets this, and because it is lateinit, any read before that throws.
     */
    protected lateinit var presenter: PresenterT
    internal val viewCache = mutableMapOf<Int, View?>()

    private val lifecycleHelper = JobScope(router)

    override val coroutineContext: CoroutineContext get() = lifecycleHelper.coroutineContext

    protected open val shouldSetLayoutDirection = true
    protected open val mvpDelegates: List<BaseViewDelegate<*, *>> = emptyList()

    abstract fun initPresenter()

    protected open fun handleScreenResult(
        requestCode: Int,
        data: Intent?
    ) {
        // A ResultBase found in the EXTRA_SCREEN_RESULT extra goes to presenter.showItem with its
        // request code. The result code is never looked at, and a missing or other-typed extra is
        // ignored.
        data?.let { intent ->
            val result: ResultBase? = (intent.getSerializableExtra(EXTRA_SCREEN_RESULT)
                ?: intent.getSerializableExtra(EXTRA_SCREEN_RESULT)) as? ResultBase

            result?.let {
                presenter.showItem(it, requestCode)
            }
        }
    }

    /**
     * Throws if ARG_PARAM_SCREEN_DATA is absent or holds no SerializableSongModel.
     */
    override fun getScreen(): SerializableSongModel = arguments?.getSerializable(ARG_PARAM_SCREEN_DATA) as SerializableSongModel

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        handleScreenResult(requestCode, data)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter must exist before delegates bind to it, or the lateinit read throws; both
        // steps are done before super.onCreate runs.
        initPresenter()
        mvpDelegates.forEach { it.bindPresenter(presenter, this) }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view's coroutine job is created here and cancelled in onDestroyView, before
        // clearViewCache runs.
        lifecycleHelper.createJob()
        return createView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleHelper.cancelJob()
        clearViewCache()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home item is always consumed here and never reaches super.
                presenter.showError()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldSetLayoutDirection) {
            view.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    protected abstract fun createView(): android.view.View?

    companion object {
        private const val EXTRA_SCREEN_RESULT = "com.dradario.piano.SCREEN_RESULT"
        private const val ARG_PARAM_SCREEN_DATA = "ARG_PARAM_SCREEN_DATA"
    }
}
