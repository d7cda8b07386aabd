/*
 * Lays out a song name followed by two labels, shrinking the name to fit beside the labels. After
 * the normal measure pass, it re-measures the labels and sums the widths of the visible ones. It
 * then measures the name at an exact width that is the smaller of its own text width and the room
 * the labels leave.
 */
package com.dradario.piano.ui.songs.selrovex.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dradario.piano.games.music.keyboard.R
import kotlin.math.min

class SongNameWithLabelsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val songNameView: TextView
    private val labelViews: Array<View>

    private val textBounds = Rect()

    init {
        inflate(context, R.layout.view_song_name_with_labels, this)
        songNameView = findViewById(R.id.songName)
        labelViews = arrayOf(
            findViewById(R.id.newLabel),
            findViewById(R.id.originalLabel)
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        for (childView in labelViews) {
            // Passing 0 as used width measures each label against the full width, not against what
            // is left after the name.
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }

        val labelsSumWidth = labelViews.asSequence()
            .fold(0) { width, childView ->
                val addedWidth = if (childView.visibility != View.GONE) {
                    // A label that is not GONE must carry margin layout params, or the cast and
                    // `!!` throw.
                    val layoutParams = (childView.layoutParams as? ViewGroup.MarginLayoutParams)!!
                    layoutParams.run {
                        leftMargin + rightMargin + childView.measuredWidth
                    }
                } else 0
                width + addedWidth
            }

        // For example, a measured width of 300 with labels taking 120 leaves 180 for the name.
        val availableWidth = measuredWidth - labelsSumWidth

        // The song name gets its text width plus one average letter, limited by the space left beside the labels
        songNameView.apply {
            val textLength = text.length
            paint.getTextBounds(text.toString(), 0, textLength, textBounds)
            val songNameWidth = textBounds.width()
            // For example, a 10-letter name whose bounds are 200 px wide gives 20 px per letter
            // and a wanted width of 220, which the 180 px left caps to 180. Empty text gives 0 and
            // avoids dividing by zero.
            val letterWidth = if (textLength > 0) songNameWidth / textLength else 0
            val extraSpace = letterWidth

            val maxWidth = min(availableWidth, songNameWidth + extraSpace)
            val widthMeasureSpecExactly = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)

            // The height from the first pass is kept exactly, so only the width changes.
            measure(widthMeasureSpecExactly, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
        }
    }
}
