/*
 * Base dialog-fragment screen that wires a presenter, a coroutine scope and cached views together.
 * Subclasses set presenter in initComponents, which onCreate calls before binding every lifecycle
 * delegate to it. The coroutine job is created in onCreateView and cancelled in onDestroyView, so
 * launched work lives only as long as the view; the scope runs on the given dispatcher,
 * Main.immediate by default. Results from other screens reach the presenter through
 * onActivityResult, and the screen data is read from the fragment arguments.
 */
package app.mvp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.JobScope
import component.ActivitySubComponent
import app.mvp2.Presenter
import app.mvp2.View2
import app.navigation2.ScreenProvider
import app.presenter3.BaseViewDelegate
import com.dradario.piano.android.CommonActivity
import app.screen.data3.SerializableSongModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unlock.ResultBase
import kotlin.coroutines.CoroutineContext

abstract class CommonScreenFragment<V : View2, P : Presenter<in V>>(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
) : BaseDialogFragment(), ScreenProvider, View2, BaseViewDelegate.ViewCallbacks, CoroutineScope {
    lateinit var presenter: P
    override val router: CoroutineDispatcher = coroutineDispatcher
    protected val activitySubComponent: ActivitySubComponent
        get() = (activity as CommonActivity<*>).activitySubComponent

    /**
     * Throws if the arguments or the entry are missing, since casting null to the non-null type
     * fails.
     */
    override fun getScreen(): SerializableSongModel = arguments?.getSerializable(ARG_PARAM_SCREEN_DATA) as SerializableSongModel

    override val coroutineContext: CoroutineContext get() = scopeManager.coroutineContext

    private val scopeManager = JobScope(coroutineDispatcher)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a ResultBase extra is forwarded with its request code; null data, a missing extra
        // or any other type is ignored.
        if (data != null) {
            val serializableExtra = data.getSerializableExtra("com.dradario.piano.SCREEN_RESULT")

            if (serializableExtra != null) {
                val screenResult = serializableExtra as? ResultBase
                screenResult?.let { presenter.showItem(it, requestCode) }
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    protected abstract fun initComponents()

    protected abstract fun onViewReady()

    protected open val lifecycleBinders: List<BaseViewDelegate<*, *>> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // initComponents has to initialize presenter before the binders below read it, or the
        // lateinit access throws.
        initComponents()
        lifecycleBinders.forEach { it.bindPresenter(presenter, this) }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        scopeManager.createJob()

        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scopeManager.cancelJob()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    override fun clearViewCache() {
        views.clear()
    }

    val views: MutableMap<Int, View> = mutableMapOf()

    companion object {
        const val ARG_PARAM_SCREEN_DATA = "ARG_PARAM_SCREEN_DATA"
    }
}
