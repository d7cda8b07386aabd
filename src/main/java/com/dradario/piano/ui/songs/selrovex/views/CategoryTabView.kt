/*
 * A tab view that shows a category's name at half opacity. When any of the category's songs have
 * noNotes set, it also shows a label with how many there are, capped at 99.
 */
package com.dradario.piano.ui.songs.selrovex.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.util2.setVisible
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.category_view_item.view.*
import app.category.CategorySection

class CategoryTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.category_view_item, this)
    }

    fun setCategory(category: CategorySection) {
        name.text = category.info.name
        name.alpha = .5f

        val newMusicCount = category.songs.count { song -> song.noNotes }
        // The label is only made visible here and its text set; a count of zero leaves it as it
        // was.
        if (newMusicCount > 0) {
            newLabel.setVisible()
            // A count of 150 gets past 99, so the plus-postfix string is formatted with 99.
            newLabel.text = if (newMusicCount <= 99)
                context.getString(R.string.formatted_number, newMusicCount)
            else
                context.getString(R.string.formatted_number_plus_postfix, 99)
        }
    }
}
