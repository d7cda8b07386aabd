/*
 * Shows a progress achievement row with an image, a description, and either a progress bar with
 * text or a skip button, never both. The hidden flag picks which one: hidden shows the skip
 * button, and visible progress hides it. The skip listener is set once when the holder is built,
 * not on every bind, so a rebound holder keeps the same callback. Views are looked up once by id
 * and cached.
 */
package app.ui.tasklist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.achievement.Achievement
import app.achievement.ProgressAchievement
import app.ui.util.ViewClickListener
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButtonWithIconAndProgress
import com.bumptech.glide.request.RequestOptions

// R.layout.item_task_skippable is the layout resource of the skippable task item
internal class SkippableTaskViewHolder(
    parent: ViewGroup,
    glideRequestOption: RequestOptions,
    onSkipClick: (adapterPosition: Int) -> Unit
) : TaskImageViewHolder<Achievement>(parent, R.layout.item_task_skippable, glideRequestOption) {

    /**
     * This must be declared above init. Initializers run in source order, so init's findView would
     * otherwise meet a null map.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        findView<FancyButtonWithIconAndProgress>(R.id.skipButton)!!.setOnClickListener(ViewClickListener(this, onSkipClick))
    }

    override fun bind(item: Achievement) {
        // Throws ClassCastException for anything that is not a ProgressAchievement.
        item as ProgressAchievement

        super.bind(item)

        val description = item.description

        findView<TextView>(R.id.taskDescription)!!.text = description

        if (item.hidden) {
            findView<Group>(R.id.taskProgressGroup)!!.setGone()
        } else {
            findView<Group>(R.id.taskProgressGroup)!!.setVisible()
            val progressCondition = item.progressCondition
            // Fills progress_text with the current and required values.
            findView<TextView>(R.id.taskProgressText)!!.text = itemView.resources.getString(
                R.string.progress_text,
                progressCondition.currentProgress,
                progressCondition.requiredProgress
            )

            // The bar shows currentProgress out of requiredProgress.
            findView<ProgressBar>(R.id.taskProgressBar)!!.progress = progressCondition.currentProgress
            findView<ProgressBar>(R.id.taskProgressBar)!!.max = progressCondition.requiredProgress
        }

        if (item.hidden) {
            findView<FancyButtonWithIconAndProgress>(R.id.skipButton)!!.setVisible()
            findView<FancyButtonWithIconAndProgress>(R.id.skipButton)!!.setInProgress(item.enabled)
            // Repeatable items show the video icon on the skip button; the others show none.
            if (item.repeatable) {
                findView<FancyButtonWithIconAndProgress>(R.id.skipButton)!!.setLeftDrawable(R.drawable.ic_video_small)
            } else {
                findView<FancyButtonWithIconAndProgress>(R.id.skipButton)!!.setLeftDrawable(null)
            }
        } else {
            findView<FancyButtonWithIconAndProgress>(R.id.skipButton)!!.setGone()
        }
    }

    override fun getImageView(): ImageView {
        return findView<ImageView>(R.id.taskImage)!!
    }

    @Suppress("UNCHECKED_CAST") // TODO: Remove unchecked cast.
    fun <T : View?> findView(id: Int): T? {
        // When findViewById returns null, the method returns null without caching, so later calls
        // try again. The cast is unchecked, so a wrong T fails at the caller.
        return viewCache.getOrPut(id) { itemView.findViewById(id) ?: return null } as? T
    }

}
