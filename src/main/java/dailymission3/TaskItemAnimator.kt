/*
 * Animates the task list: added rows slide down into place, and a row that turns from an image
 * task into a countdown gets a reward-claim animation laid over it. TasksFragment calls
 * prepareAnimators with each list's awards so a loader exists per reward before any change
 * animation asks for one. The overlay is added to the activity's content view and removed when its
 * animation ends.
 */
package dailymission3

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.reward.model.Reward
import ui.recycler.FadeAddAnimator
import app.ui.tasklist.CountdownViewHolder
import app.ui.tasklist.ImageTaskViewHolder
import app.ui.util.locationInWindow
import app.ui.util2.ActivityUtils
import app.ui.util2.removeFromParent
import com.dradario.piano.ui.views.AwardClaimLottieAnimationView
import ixrerio.AwardAnimationLoader

internal class TaskItemAnimator(private val activity: Activity) : DefaultItemAnimator() {

    /**
     * One loader per distinct reward, keyed by the reward's equality, kept for the animator's
     * life.
     */
    private val itemAnimators = mutableMapOf<Reward, AwardAnimationLoader>()

    private val translationAnimator = FadeAddAnimator(this)

    fun prepareAnimators(rewards: List<Reward>) {
        rewards.forEach {
            // A reward already seen keeps its existing loader, so repeated list submissions do not
            // rebuild them.
            if (!itemAnimators.containsKey(it)) {
                itemAnimators[it] = AwardAnimationLoader(activity, it)
            }
        }
    }

    override fun onAddStarting(holder: RecyclerView.ViewHolder) {
        startAddAnimation(holder)
    }

    fun startAddAnimation(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        // A row starts a tenth of its height above its slot and slides to zero, e.g. a 200 px row
        // starts at -20 px.
        view.translationY = view.height * -0.1f
        translationAnimator.animateAdd(holder) { it.translationY(0f) }
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        // The default change animation always runs; the overlay is extra and never alters the
        // returned value.
        val superResult = super.animateChange(oldHolder, newHolder, preInfo, postInfo)

        // Only the image-task to countdown transition, the claim of a counted task, gets the
        // overlay.
        if (oldHolder !is ImageTaskViewHolder || newHolder !is CountdownViewHolder)
            return superResult

        val reward = oldHolder.imageInfo ?: return superResult

        // Without a loader prepared for this reward the overlay is skipped.
        val animationLoader = itemAnimators[reward] ?: return superResult

        val taskView = oldHolder.itemView

        val animView = AwardClaimLottieAnimationView(activity)

        // The overlay matches the task row's current size and window position so it covers the row
        // exactly.
        animView.layoutParams =
            ViewGroup.LayoutParams(taskView.getWidth(), taskView.getHeight())

        val location = locationInWindow(taskView)
        animView.x = location.x.toFloat()
        animView.y = location.y.toFloat()

        val activityLayout = ActivityUtils.getContentView(activity)
        activityLayout?.addView(animView)

        animationLoader.playAnimation(animView) { removeFromParent(animView) }

        return superResult
    }

    private companion object
}
