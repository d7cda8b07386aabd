/*
 * Binds a counted achievement row. The base class resets the views and loads the task image, and
 * then the item's award is kept in imageInfo for code that reads the holder.
 */
package app.ui.tasklist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.achievement.Achievement
import app.achievement.CountedAchievement
import app.reward.model.Reward
import com.dradario.piano.games.music.keyboard.R
import com.bumptech.glide.request.RequestOptions

// R.layout.item_task_image is the layout resource of the image task item
internal class ImageTaskViewHolder(
    parent: ViewGroup,
    glideRequestOption: RequestOptions
) : TaskImageViewHolder<Achievement>(parent, R.layout.item_task_image, glideRequestOption) {

    override fun bind(item: Achievement) {
        // Throws ClassCastException for anything that is not a CountedAchievement.
        item as CountedAchievement
        super.bind(item)

        imageInfo = item.award
    }

    private val viewCache = mutableMapOf<Int, View>()

    var imageInfo: Reward? = null
        private set

    override fun getImageView(): ImageView {
        // The view is found once and then cached. The !! throws if taskImage is missing from the
        // layout.
        return viewCache.getOrPut(R.id.taskImage) { itemView.findViewById<View>(R.id.taskImage)!! } as ImageView
    }

}
