/*
 * Shows the song list's drawer menu as RecyclerView rows. setItems replaces the held list and
 * redraws every row, each row shows its item's title and start icon, and a tap sends the row's
 * current adapter position to SelrovexActions.onDrawerItemClick, so the receiver gets only an
 * index into the list last set.
 */
package ui.selrovex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tabs.SelrovexActions
import com.dradario.piano.games.music.keyboard.R
import menu.items.DrawerMenuItem

/**
 * The rows of the song list's navigation drawer; a tap on a row reports its position to the
 * presenter.
 */
class SelrovexNavigationDrawerMenuAdapter(
    private val actions: SelrovexActions
) : RecyclerView.Adapter<SelrovexNavigationDrawerMenuAdapter.ItemViewHolder>() {

    private val items = ArrayList<DrawerMenuItem>()

    /**
     * Copies the given items, so later changes to the caller's list show only after setItems runs
     * again.
     */
    fun setItems(menuItems: List<DrawerMenuItem>) {
        items.clear()
        items.addAll(menuItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_menu, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val title: TextView = view.findViewById(R.id.drawerMenuItemTitle)

        init {
            view.setOnClickListener {
                // Ignores taps while the row has no position, as after notifyDataSetChanged before
                // the next layout.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    actions.onDrawerItemClick(adapterPosition)
                }
            }
        }

        fun bind(item: DrawerMenuItem) {
            title.setText(item.titleResId)
            // Puts the icon at the start side, which is the left in left-to-right layouts; the
            // zeros leave the other sides without an icon.
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconResId, 0, 0, 0)
        }
    }
}
