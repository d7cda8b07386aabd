/*
 * Adds a progress indicator to FancyButtonWithIcon: a second layout is inflated into the same
 * frame, and setInProgress swaps the button's content for a progress bar.
 */
package com.dradario.piano.ui.views.fancy

import android.content.Context
import android.util.AttributeSet
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.item_fancy_button_icon_and_progress.view.*
import app.ui.util2.setGone as gone
import app.ui.util2.setVisible as visible

class FancyButtonWithIconAndProgress @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FancyButtonWithIcon(
    context = context,
    attributeSet = attributeSet,
    defStyleAttr = defStyleAttr
) {

    init {
        // The superclass init has already run, so this layout is added after the icon-and-text
        // layout inside the same frame.
        inflate(context, R.layout.item_fancy_button_icon_and_progress, this)
    }

    fun setInProgress(inProgress: Boolean) {
        // Exactly one of the two views is shown; gone, rather than invisible, means the hidden one
        // takes no space.
        if (inProgress) {
            buttonContent.gone()
            progressBar.visible()
        } else {
            buttonContent.visible()
            progressBar.gone()
        }
    }

}
