/*
 * Onboarding page that shows a horizontal list of task cards from TasksPresenter, with a finger
 * animation hinting that the list can be swiped. The presenter is attached from onStart to onStop
 * and pushes items through showItems and a position through setPage. The finger animation repeats
 * without end while the page is shown. It stops repeating once the user drags the list, and it is
 * reset when the page is hidden.
 */
package app.ui.onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ScreenComponent
import app.ui.spacing.OrientedEdgeSpacing
import app.ui.util2.doOnLayout
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.on_boarding_page_tasks.*
import onboarding2.OnBoardingTaskListItem
import onboarding2.TaskListView
import onboarding2.TasksPresenter
import pagetype.OnBoardingPageType
import tasks2.TaskListAdapter

internal class TasksFragment : BaseOnBoardingPageFragment<TaskListView, TasksPresenter>(), TaskListView {

    override val pageType: OnBoardingPageType = OnBoardingPageType.TASKS

    companion object {
        /**
         * These are shares of the recycler's width minus the mask padding, applied after layout as
         * start and end padding. For example, a width of 1000 px and a mask padding of 100 px give
         * a delta of 900, so the start padding is 653 and the end padding is 245.
         */
        private const val DELTA_FACTOR = 0.726f
        private const val OFFS_FACTOR = 0.273f
    }

    /**
     * A drag by the user sets repeatCount to 0, so the finger hint stops repeating once the user
     * has found the gesture.
     */
    private inner class TasksScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                fingerAnimation.repeatCount = 0
            }
        }
    }

    private val taskAdapter = TaskListAdapter()
    private val scrollListener = TasksScrollListener()

    override fun injectPageComponent(parentComponent: ScreenComponent) =
            parentComponent
                    .profileBuilder()
                    .build()
                    .inject(this)

    override fun inflatePageView(container: ViewGroup) =
            layoutInflater.inflate(R.layout.on_boarding_page_tasks, container, false)

    /**
     * Pairing attach with onStart and detach with onStop keeps the presenter from holding the view
     * while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()

        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(taskCardsRecycler) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                    OrientedEdgeSpacing(requireContext(), R.dimen.task_list_spacing_dp),
            )

            val maskPadding = resources.getDimensionPixelSize(R.dimen.task_list_mask_padding_dp)
            adapter = taskAdapter
            addOnScrollListener(scrollListener)
            // The padding depends on the measured width, so it is computed only once the recycler
            // has been laid out.
            doOnLayout(this) {
                (taskCardsRecycler.width - maskPadding).let { delta ->
                    taskCardsRecycler.setPaddingRelative(
                        (DELTA_FACTOR * delta).toInt(),
                        taskCardsRecycler.paddingTop,
                        (OFFS_FACTOR * delta).toInt(),
                        taskCardsRecycler.paddingBottom
                    )
                }
            }
        }
    }

    /**
     * INFINITE is set again on each showing because the scroll listener may have dropped
     * repeatCount to 0 during an earlier one.
     */
    override fun onPageShown() {
        super.onPageShown()
        fingerAnimation.run {
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }
    }

    override fun onPageHidden() {
        fingerAnimation.run {
            cancelAnimation()
            setFrame(0)
        }
        super.onPageHidden()
    }

    override fun showItems(items: List<OnBoardingTaskListItem>) {
        taskAdapter.setItems(items)
    }

    /**
     * scrollToPosition jumps to the index without a smooth scroll.
     */
    override fun setPage(index: Int) =
            taskCardsRecycler.scrollToPosition(index)
}
