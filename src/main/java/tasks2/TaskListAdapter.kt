/*
 * Shows onboarding task items in a RecyclerView, each row holding an image and a description.
 * setItems replaces the whole list and triggers a full rebind. Binding loads the task image from a
 * bundled asset named after the image path's last segment, passing the original path as well.
 */
package tasks2

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.flowutil.afterLastSeparator
import app.ui.util.loadSongPreview
import com.dradario.piano.games.music.keyboard.R
import onboarding2.OnBoardingTaskListItem

class TaskListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = emptyList<OnBoardingTaskListItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is where holders are created, and it always
        // returns a TaskListViewHolder.
        val holder = viewHolder as TaskListViewHolder
        val item = items[position]
        val imageUri = item.imageUri
        // The bundled asset is looked up by the last segment of the remote image path
        holder.itemView.findViewById<ImageView>(R.id.taskImage).loadSongPreview(
                Uri.parse("file:///android_asset/gfx/tasks/${afterLastSeparator(imageUri.path)}"),
                imageUri.path,
                null
        )
        holder.itemView
                .findViewById<TextView>(R.id.taskDescriptionText)
                .text = item.description
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.task_list_item, parent, false)
        return TaskListViewHolder(view)
    }

    fun setItems(items: List<OnBoardingTaskListItem>) {
        // The given list is kept by reference rather than copied, and notifyDataSetChanged rebinds
        // every row without item animations.
        this.items = items
        notifyDataSetChanged()
    }

}
