package app.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import analytics6.EventSink
import app.common.JobScope
import app.di.MainActivityComponent
import app.domain.songs.FeatureProvider
import app.flow.pipeline.getOrNull
import app.moreapps.presenter.MoreAppsPresenter
import app.moreapps.presenter.SecondaryClickDispatcher
import app.mvp2.BackPressListener
import app.navigation2.ScreenProvider
import app.screen.data3.SerializableSongModel
import com.dradario.moreapps.model.entity.MoreAppsFeature
import com.dradario.piano.BaseActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's more-apps screen: the library's cards (app.moreapps.MoreAppsFragment) with the fields
 * the app gives them (PromoScreenInjector: the analyst, the cross-promo navigator, the feature
 * store whose "moreapps" feature lists the apps) and the screen's presenter: back returns, a tap on
 * an app sold in-app buys it. Its screen data (a CommonMoreAppsScreenData) names where it was
 * opened from.
 */
class MoreAppsFragment : app.moreapps.MoreAppsFragment(), SecondaryClickDispatcher, ScreenProvider, BackPressListener {

    lateinit var analyst: EventSink
    lateinit var featureStore: FeatureProvider
    lateinit var presenter: MoreAppsPresenter

    override val router: CoroutineDispatcher = Dispatchers.Main.immediate

    private val scope = JobScope(router)

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun getScreen(): SerializableSongModel =
        arguments?.getSerializable("ARG_PARAM_SCREEN_DATA") as SerializableSongModel

    override fun onAttach(context: Context) {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent)
            .moreAppsBuilder()
            .module(this)
            .build()
            .inject(this)
        setResolver(analyst)
        // The config is loaded before any screen opens; without a "moreapps" feature the list is empty.
        val moreApps = featureStore.observeFeature(MoreAppsFeature::class)
        setFeature(if (moreApps.isCompleted) moreApps.getCompleted().getOrNull() else null)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with cancelJob in onDestroyView, so the scope follows the view's lifetime.
        scope.createJob()
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        scope.cancelJob()
        super.onDestroyView()
    }

    override fun forwardAppClick(clickedApp: String) {
        presenter.onAppClicked(clickedApp)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
