/*
 * A dialog whose presenter is injected from the activity's component in onCreate. Its coroutine
 * scope lasts from onViewCreated to onDestroyView. The presenter holds the view only between
 * onStart and onStop. The rate button calls onPlayClicked, the later button calls onRetry, and
 * back presses go to the presenter.
 */
package app.mvp

import android.os.Bundle
import android.view.View
import app.common.JobScope
import app.di.MainActivityComponent
import app.mvp2.View2
import app.navigation2.ScreenProvider
import app.presentation.PresenterContract
import app.screen.data3.SerializableSongModel
import com.dradario.piano.BaseActivity
import com.dradario.piano.games.music.keyboard.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The review-us popup: rating opens the app's store page, later closes it. Its screen data (a
 * ReviewUsScreenData) names where it was opened from.
 */
class ReviewUsDialog : BaseDialogFragment(), View2, ScreenProvider {

    lateinit var presenter: PresenterContract

    override val router: CoroutineDispatcher = Dispatchers.Main.immediate

    private val scope = JobScope(router)

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun getLayoutResId(): Int = R.layout.dialog_review_us

    /**
     * Throws when the arguments lack a SerializableSongModel under that key.
     */
    override fun getScreen(): SerializableSongModel =
        arguments?.getSerializable("ARG_PARAM_SCREEN_DATA") as SerializableSongModel

    /**
     * Injection runs before super.onCreate, so presenter is set before any later lifecycle
     * callback uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent)
            .reviewUsBuilder()
            .module(this)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with cancelJob in onDestroyView, so the scope follows the view's lifetime.
        scope.createJob()
        view.findViewById<View>(R.id.btnRateUs).setOnClickListener { presenter.onPlayClicked() }
        view.findViewById<View>(R.id.btnLater).setOnClickListener { presenter.onRetry() }
    }

    override fun onStart() {
        super.onStart()
        // Attached on every start and detached on every stop, so the presenter can reach this view
        // only while it is started.
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override fun onDestroyView() {
        scope.cancelJob()
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
