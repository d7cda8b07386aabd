/*
 * Screen that lists daily tasks and forwards taps and completions to TasksPresenter. onViewCreated
 * installs TaskAdapter and TaskItemAnimator; showTasks then feeds both, the list to the adapter
 * and the awards to the animator. The presenter is attached in onResume and detached in onPause,
 * so it talks to this view only while the screen is resumed.
 */
package dailymission3

import android.os.Bundle
import android.view.View
import animation2.TouchableLayout
import app.achievement.Achievement
import app.achievement.TasksPresenter
import app.achievement.TasksView
import app.di.MainActivityComponent
import app.mvp.OfferDialogClickListener
import app.rewardedvideo.BaseRewardedVideoView
import com.dradario.piano.BaseActivity
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.fragment_tasks.*

internal class TasksFragment : BaseRewardedVideoView<TasksView, TasksPresenter>(), TasksView, TaskListListener {

    override val layoutResId = R.layout.fragment_tasks

    override fun getPresenterView(): TouchableLayout = rootLayout

    override fun initComponents() {
        // Dependencies come from the hosting activity's sub-component, so the activity is expected
        // to be a BaseActivity whose sub-component is a MainActivityComponent.
        val builder = ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent).recordBuilder
        builder.module(this)
        builder.build().inject(this)
    }

    override fun onViewReady() {
        closeBtn.setOnClickListener(OfferDialogClickListener(this, 1))
    }

    // Needs the adapter and animator from onViewCreated; if either is missing the forced casts
    // throw. A copy of the list is submitted so the differ always compares two distinct lists.
    override fun showTasks(taskListItems: List<Achievement>) {
        (tasksRecyclerView.adapter as? TaskAdapter)!!.submitList(taskListItems.toList())
        (tasksRecyclerView.itemAnimator as? TaskItemAnimator)!!.prepareAnimators(taskListItems.map {
            // Award loaders are prepared in the same call, before any change animation for this
            // list can need them.
            it.award
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tasksRecyclerView.adapter = TaskAdapter(this)
        tasksRecyclerView.itemAnimator = TaskItemAnimator(requireActivity())
    }

    override fun onTaskClick(task: Achievement) {
        presenter.onTaskClick(task)
    }

    override fun onTaskCompleted(task: Achievement) {
        presenter.onTaskCompleted(task)
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The presenter is detached before the superclass pause runs, mirroring the attach after the
    // superclass resume.
    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }
}
