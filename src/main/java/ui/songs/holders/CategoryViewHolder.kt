/*
 * Row holder for a category header; binding writes the header's category name into the row's
 * single text view.
 */
package ui.songs.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryHeader
import com.dradario.piano.games.music.keyboard.R

class CategoryViewHolder(
  view: View
) : RecyclerView.ViewHolder(view) {
  private val nameText: TextView = view.findViewById(R.id.nameText)

  fun bind(category: CategoryHeader) {
    nameText.text = category.categoryInfo.name
  }
}
