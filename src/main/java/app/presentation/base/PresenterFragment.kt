package app.presentation.base

import app.selrovex.presenter.SelrovexContract
import app.selrovex.presenter.SelrovexView
import app.songs.BaseSongListFragment
import ui.selrovex.SelrovexAdapter

/**
 * Song list fragment whose adapter is built from its presenter.
 */
abstract class PresenterFragment<V : SelrovexView, P : SelrovexContract<V>> : BaseSongListFragment<V, P, SelrovexAdapter>(), SelrovexView {

    private companion object {

        /**
         * The cast is unchecked, so a presenter of the wrong type fails where it is used, not
         * here.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : SelrovexView, P : SelrovexContract<V>> presenterOf(fragment: PresenterFragment<V, P>): P {
            return fragment.presenter as P
        }
    }

    /**
     * This is built on first use and needs an attached context. The same presenter fills all three
     * adapter roles.
     */
    private val component: SelrovexAdapter by lazy {
        SelrovexAdapter(
            requireContext(),
            presenterOf(this),
            presenterOf(this),
            presenterOf(this)
        )
    }

    override val adapter: SelrovexAdapter get() = component

    /**
     * The activity's component, under the names that the song list and its search call it.
     */
    protected fun appComponent() = activitySubComponent2

    protected val activityComponent get() = activitySubComponent2
}
