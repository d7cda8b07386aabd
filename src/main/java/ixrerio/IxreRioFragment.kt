/*
 * Screen fragment that shows the daily gift grid and the star count, acting as the presenter's
 * view. onViewCreated builds a four-column grid with its adapter and gift item animator, then
 * attaches the presenter; onDestroyView detaches the presenter first. The presenter sends the full
 * list through showGifts, which also hands the active award to the animator, and single changes
 * through updateGift. When a claim animation ends, the animator calls back into the presenter.
 */
package ixrerio

import app.mvp3.BaseViewAlert
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.flowutil.CategoryList
import app.gifts.IxreRioPresenter
import app.gifts.IxreRioView
import app.stars2.ContentView
import com.dradario.piano.games.music.keyboard.R
import daily.gift.IxreRio
import kotlinx.android.synthetic.main.fragment_daily_gift.*
import ui.screens.ScreenDataFragment

class IxreRioFragment : ScreenDataFragment<IxreRioView, IxreRioPresenter>(), IxreRioView,
    ContentView {

    /**
     * Throws if the adapter has not been set yet or is not an IxreRioAdapter, for example when
     * called before setupRecyclerView.
     */
    private fun ixreRioAdapter(): IxreRioAdapter = checkNotNull(
        recyclerView.adapter as? IxreRioAdapter
    )

    private fun setupRecyclerView() {
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        // The span count given to the adapter must match the layout manager's four columns, or
        // row-end detection falls out of step.
        recyclerView.adapter = IxreRioAdapter(4, presenter)
        recyclerView.itemAnimator = GiftItemAnimator(
            requireContext(),
            presenter::onClaimAnimationFinished
        )
    }

    override fun createView(): View = View.inflate(context, R.layout.fragment_daily_gift, null)

    override fun initPresenter() {
        val builder = activitySubComponent2.ixreRioComponentBuilder()
        builder.module(this)
        val component = builder.build()

        component.inject(this)
    }

    override suspend fun applyState(starCount: Int, animated: Boolean) {
        allStarsCountLabel.setStarCount(starCount, animated)
    }

    override fun updateGift(index: Int, gift: IxreRio) {
        ixreRioAdapter().setGift(index, gift)
    }

    override fun showGifts(gifts: CategoryList<IxreRio>, active: IxreRio) {
        ixreRioAdapter().setGifts(gifts)

        val animator = checkNotNull(recyclerView.itemAnimator as? GiftItemAnimator)
        // The award is set after the list so the next change animation plays this award.
        animator.setActiveAward(active.award)
    }

    private val alert = BaseViewAlert { requireContext() }

    /**
     * The gift grid has no empty state of its own.
     */
    override fun showEmpty() {
    }

    override fun showError(message: String) = alert.show("", message)

    override fun showDialog(title: String, message: String) = alert.show(title, message)

    override fun hideDialog() = alert.hide()

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs before attachView, so presenter calls already find the adapter and animator
        // in place.
        setupRecyclerView()
        presenter.attachView(this)
    }

}
