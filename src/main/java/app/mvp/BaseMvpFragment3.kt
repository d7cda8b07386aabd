/*
 * A dialog fragment whose coroutine scope follows its view. onCreate lets the subclass inject the
 * presenter and then binds each lifecycle binder to it. onCreateView starts a job and inflates
 * layoutResId, and onViewCreated hands over to onViewReady. onDestroyView cancels the job and
 * empties the views map. Back presses go to the presenter, and so do screen results carried back
 * in an activity result.
 */
package app.mvp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.common.JobScope
import app.mvp2.BackPressListener
import app.mvp2.Presenter
import app.mvp2.View2
import app.navigation2.ScreenProvider
import app.presenter3.BaseViewDelegate
import app.screen.data3.SerializableSongModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unlock.ResultBase
import kotlin.coroutines.CoroutineContext

/**
 * The form of [CommonScreenFragment] for screens opened over another (pause, fail, offers,
 * previews): a dialog fragment, which the navigator adds on top of the current screen, that
 * inflates [layoutResId], injects its presenter in initComponents and calls onViewReady once the
 * view exists.
 */
abstract class BaseMvpFragment3<V : View2, P : Presenter<in V>>(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
) : DialogFragment(), ScreenProvider, BackPressListener, View2, BaseViewDelegate.ViewCallbacks, CoroutineScope {

    /**
     * Must be set in initComponents, because onCreate binds it right after that call.
     */
    lateinit var presenter: P
    override val router: CoroutineDispatcher = coroutineDispatcher

    protected abstract val layoutResId: Int

    /**
     * Throws when the arguments are absent or hold no SerializableSongModel under
     * ARG_PARAM_SCREEN_DATA.
     */
    override fun getScreen(): SerializableSongModel = arguments?.getSerializable(ARG_PARAM_SCREEN_DATA) as SerializableSongModel

    override val coroutineContext: CoroutineContext get() = scopeManager.coroutineContext

    private val scopeManager = JobScope(coroutineDispatcher)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing extra or one that is not a ResultBase is ignored; otherwise the presenter gets
        // it with the request code.
        val screenResult = data?.getSerializableExtra(EXTRA_SCREEN_RESULT) as? ResultBase
        screenResult?.let { presenter.showItem(it, requestCode) }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    protected abstract fun initComponents()

    protected abstract fun onViewReady()

    protected open val lifecycleBinders: List<BaseViewDelegate<*, *>> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the binders, which read presenter, and before super.onCreate.
        initComponents()
        lifecycleBinders.forEach { it.bindPresenter(presenter, this) }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with cancelJob in onDestroyView, so each created view gets its own job.
        scopeManager.createJob()
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout stays left-to-right whatever direction the locale uses.
        view.layoutDirection = View.LAYOUT_DIRECTION_LTR
        onViewReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scopeManager.cancelJob()
        views.clear()
    }

    /**
     * Cleared in onDestroyView, so it keeps no views of a destroyed layout.
     */
    val views: MutableMap<Int, View> = mutableMapOf()

    companion object {
        const val ARG_PARAM_SCREEN_DATA = "ARG_PARAM_SCREEN_DATA"
        private const val EXTRA_SCREEN_RESULT = "com.dradario.piano.SCREEN_RESULT"
    }
}
