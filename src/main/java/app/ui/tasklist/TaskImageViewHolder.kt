/*
 * Serves as the base for task rows with an image. bind resets the views and takes the last segment
 * of the item's image path. It then loads a bundled asset under gfx/tasks into the subclass's
 * image view, passing the original path and the holder's request options.
 */
package app.ui.tasklist

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import app.achievement.Achievement
import app.ui.util.loadSongPreview
import app.flowutil.afterLastSeparator
import com.bumptech.glide.request.RequestOptions

internal abstract class TaskImageViewHolder<T : Achievement>(
    parent: ViewGroup,
    resId: Int,
    private val requestOptions: RequestOptions
) : BaseTaskViewHolder<T>(parent, resId) {

    protected abstract fun getImageView(): ImageView

    override fun bind(item: T) {
        resetViews()
        val imageUrl = item.imageUri.path
        val resourceName = afterLastSeparator(imageUrl)
        val resourceUri = Uri.parse("file:///android_asset/gfx/tasks/$resourceName")
        // Both the asset URI and the original path are handed to loadSongPreview.
        getImageView().loadSongPreview(resourceUri, imageUrl, requestOptions)
    }

}
