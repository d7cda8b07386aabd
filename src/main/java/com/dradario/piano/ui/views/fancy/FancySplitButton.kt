/*
 * Builds a compound button by inflating a layout with a title and a body text view, then applies
 * an optional background and separate title and body text colors from XML attributes. The init
 * block and the setters reach the two text views through one per-instance id-to-view cache, so
 * findViewById runs at most once for each id once that view is found.
 */
package com.dradario.piano.ui.views.fancy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.dradario.piano.games.music.keyboard.R
import app.ui.util.getOptionalColor

class FancySplitButton @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : FancyConstraintLayout(context, attributes, defStyleAttr) {

    private val viewCache = mutableMapOf<Int, View>()

    init {
        // The layout must be inflated before any findCachedView call below, or the lookups would
        // find no children.
        inflate(context, R.layout.view_fancy_split_button, this)

        context.obtainStyledAttributes(attributes, R.styleable.FancySplitButton).apply {
            try {
                // A resource id of 0 means the attribute is absent, so it becomes null and the
                // default background stays.
                val backgroundDrawableId =
                        getResourceId(R.styleable.FancySplitButton_android_background, 0).takeIf { it != 0 }
                val titleTextColors = getOptionalColor(this, R.styleable.FancySplitButton_titleTextColor)
                val bodyTextColors = getOptionalColor(this, R.styleable.FancySplitButton_bodyTextColor)

                backgroundDrawableId?.let { setBackgroundResource(it) }
                titleTextColors?.let { (findCachedView(R.id.textTitle) as AppCompatTextView).setTextColor(it) }
                bodyTextColors?.let { (findCachedView(R.id.textBody) as AppCompatTextView).setTextColor(it) }
            } finally {
                recycle()
            }
        }
    }

    fun setTitleText(title: CharSequence) {
        (findCachedView(R.id.textTitle) as AppCompatTextView).let { it.text = title }
    }

    fun setButtonTexts(@StringRes titleResId: Int, @StringRes bodyResId: Int) {
        (findCachedView(R.id.textTitle) as AppCompatTextView).setText(titleResId)
        (findCachedView(R.id.textBody) as AppCompatTextView).setText(bodyResId)
    }

    fun setBodyText(body: CharSequence?) {
        (findCachedView(R.id.textBody) as AppCompatTextView).let { it.text = body }
    }

    // Looks a child view up by id once and keeps it for later calls.
    private fun findCachedView(id: Int): View? {
        // A failed lookup is not stored, so a missing id is searched for again on every call.
        val view = viewCache[id] ?: findViewById<View?>(id) ?: return null
        viewCache[id] = view
        return view
    }
}
