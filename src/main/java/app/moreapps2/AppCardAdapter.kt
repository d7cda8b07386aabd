/*
 * A RecyclerView adapter that shows one card per AppModel and hands the image loading to an
 * AppCardBinder inside each view holder. Taps report the holder's adapter position through the
 * optional clickListener.
 */
package app.moreapps2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dradario.moreapps.android.R
import com.dradario.moreapps.model.entity.AppModel

class AppCardAdapter(private val apps: List<AppModel>, private val glideRequestManager: RequestManager) : RecyclerView.Adapter<AppCardAdapter.AppCardViewHolder>() {

    override fun getItemCount(): Int = apps.size

    override fun onBindViewHolder(holder: AppCardViewHolder, position: Int) = holder.bind(apps[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
        // The listener is copied into the holder here, so it must be set before holders are
        // created; a later assignment does not reach existing holders.
        return AppCardViewHolder(view, glideRequestManager, clickListener)
    }

    var clickListener: OnAppClickListener? = null

    interface OnAppClickListener {
        fun onAppClicked(position: Int)
    }

    class AppCardViewHolder(view: View, private val glideRequestManager: RequestManager, private val clickListener: OnAppClickListener?) : RecyclerView.ViewHolder(view) {

        private val binder: AppCardBinder = object : AppCardBinder(view) {
            override fun getGlideRequestManager() = glideRequestManager
        }

        fun bind(app: AppModel) {
            binder.bind(app)
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder was removed
            // before the tap is handled.
            itemView.setOnClickListener { clickListener?.onAppClicked(adapterPosition) }
        }
    }
}
