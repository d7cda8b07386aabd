/*
 * Shows the more-apps card screen and reports app clicks and closing to a host that implements
 * ClickListener. On view creation it takes a presenter and controller from a MoreAppsViewModel,
 * and builds them only when the view model holds no config, so they outlive recreation. It then
 * wraps the view in a CardsDisplayer that receives start, stop and visibility calls from the
 * fragment lifecycle. A flag kept in the saved instance state tells the displayer whether a resume
 * is the first one.
 */
package app.moreapps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics6.EventSink
import app.sound.SoundPoolPlayer
import app.moreapps2.CardsDisplayer
import moreapps.MoreAppsPresenter as MoreAppsListPresenter
import app.tracking2.TrackingListener
import com.dradario.moreapps.android.R
import com.dradario.moreapps.model.entity.MoreAppsFeature
import com.dradario.promo.lanvitec.LanviTecNavigator

open class MoreAppsFragment : Fragment() {

    private var clickListener: ClickListener? = null
    /**
     * Assigned in onViewCreated, so onStart, onResume and onStop rely on the view having been
     * created before them.
     */
    private lateinit var cardsDisplayer: ScreenLifecycle
    lateinit var lanviTec: LanviTecNavigator
    private var feature: MoreAppsFeature? = null

    private var resourceProvider: TrackingListener? = null
    private var resolver: EventSink? = null

    private var alreadyResumed = false

    companion object {
        fun notifyClose(fragment: MoreAppsFragment) {
            if (fragment.clickListener != null) fragment.clickListener?.onClose()
        }
    }

    protected open fun forwardAppClick(clickedApp: String) {
        if (clickListener != null) clickListener?.onAppClicked(clickedApp)
    }

    interface ClickListener : CloseListener {
        fun onAppClicked(packageName: String)
    }

    interface CloseListener {
        fun onClose()
    }

    open fun setResolver(resolver: EventSink?) {
        this.resolver = resolver
    }

    open fun setFeature(feature: MoreAppsFeature?) {
        this.feature = feature
    }

    open fun setResourceProvider(provider: TrackingListener?) {
        resourceProvider = provider
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is chosen over the parent fragment, and when neither implements
        // ClickListener the earlier value is kept.
        clickListener = when {
            activity is ClickListener -> activity as ClickListener
            parentFragment is ClickListener -> parentFragment as ClickListener
            else -> clickListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A feature found in the arguments replaces any value given through setFeature before
        // onCreate.
        arguments?.getSerializable("ARGUMENT_FEATURE")?.let {
            this.feature = it as MoreAppsFeature
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_more_apps, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Passes true on the first resume only and false on every later one, including after
        // recreation, because the flag is restored in onViewCreated.
        cardsDisplayer.onVisibilityChanged(!alreadyResumed)

        if (!alreadyResumed) alreadyResumed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("BUNDLE_ALREADY_RESUMED", alreadyResumed)
    }

    override fun onStart() {
        super.onStart()
        cardsDisplayer.onStart()
    }

    override fun onStop() {
        super.onStop()
        cardsDisplayer.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            alreadyResumed = savedInstanceState.getBoolean(("BUNDLE_ALREADY_RESUMED"))
        }

        val provider = ViewModelProvider(this.viewModelStore, defaultViewModelProviderFactory)
        val viewModel = provider.get(MoreAppsViewModel::class.java)
        // A retained view model already holds the presenter, so the controller and presenter are
        // built only on first creation, while the launcher's activity is still refreshed below for
        // the new activity.
        if (viewModel.getConfig() == null) {
            val fragmentActivity = requireActivity()
            val controller = LanviTecController(this, fragmentActivity, fragmentActivity, feature, lanviTec)
            // Falls back to a SoundPoolPlayer when no TrackingListener was supplied.
            val tracking = resourceProvider ?: SoundPoolPlayer(fragmentActivity.application)
            viewModel.launcher = controller
            viewModel.setConfig(MoreAppsListPresenter(controller, tracking, resolver))
        }

        viewModel.launcher?.setActivity(requireActivity())

        cardsDisplayer = object : CardsDisplayer(
                view,
                requireActivity(),
                viewModel.getConfig()!!,
                feature?.showBackButton ?: false
        ) {
            // The end of the loading state is reported to the host as a close.
            override fun hideLoading() {
                notifyClose(this@MoreAppsFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
