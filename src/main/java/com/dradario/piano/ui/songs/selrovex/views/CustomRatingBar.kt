/*
 * A horizontal row of starCount star images, built once in the constructor from XML attributes.
 * The first rating stars use the filled drawable and the rest use the empty one. setRating later
 * swaps drawables on the existing children.
 */
package com.dradario.piano.ui.songs.selrovex.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IntRange
import androidx.annotation.StyleableRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.dradario.piano.games.music.keyboard.R

class CustomRatingBar : LinearLayout {

    /**
     * Fixed at 3; the constructor creates this many children and setRating loops over the same
     * count.
     */
    private var starCount = 3

    private var itemSize = ViewGroup.LayoutParams.WRAP_CONTENT

    private var emptyStarDrawable: Drawable? = null

    private var filledStarDrawable: Drawable? = null

    private var rating = 0

    private var spacing = 0

    /**
     * The only constructor, so this view can only be created with an AttributeSet, as when
     * inflating from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = LinearLayout.HORIZONTAL

        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar)
        try {
            emptyStarDrawable = attributes.loadDrawable(R.styleable.CustomRatingBar_emptyStarDrawable)
            filledStarDrawable = attributes.loadDrawable(R.styleable.CustomRatingBar_filledStarDrawable)

            itemSize = attributes.getDimensionPixelSize(R.styleable.CustomRatingBar_starSize, ViewGroup.LayoutParams.WRAP_CONTENT)
            rating = attributes.getInteger(R.styleable.CustomRatingBar_rating, 0)
            spacing = attributes.getDimensionPixelSize(R.styleable.CustomRatingBar_spacing, 0)
        } finally {
            // Done in finally so the TypedArray is recycled even if reading an attribute throws.
            attributes.recycle()
        }

        val starList = arrayListOf<ImageView>()

        for (i in 0 until starCount) {
            val isFirst = i == 0
            // The rating from XML sets the first fill; a rating of 2 fills stars 0 and 1 and
            // leaves star 2 empty.
            val isFilled = i < rating
            val icon = ImageView(context)
            val params = LayoutParams(itemSize, itemSize)
            // Every star except the first gets spacing as its left margin, so three 24 px stars
            // with spacing 8 take 24+8+24+8+24 = 88 px.
            if (!isFirst) {
                params.leftMargin = spacing
            }
            icon.layoutParams = params
            icon.setImageDrawable(if (isFilled) filledStarDrawable else emptyStarDrawable)
            starList.add(icon)
        }

        for (view in starList) {
            addView(view)
        }
    }

    /**
     * A resource id of 0 means the attribute was not set, and the drawable is then null. Otherwise
     * it is inflated as a vector drawable.
     */
    private fun TypedArray.loadDrawable(@StyleableRes index: Int): Drawable? {
        val id = getResourceId(index, 0)
        return if (id != 0) {
            VectorDrawableCompat.create(resources, id, null)
        } else {
            null
        }
    }

    fun setRating(@IntRange(from = 0, to = 3) rating: Int) {
        // Values outside 0..starCount are clamped, so 5 becomes 3 and -1 becomes 0.
        var computedRating = rating
        if (computedRating > starCount)
            computedRating = starCount
        else if (computedRating < 0)
            computedRating = 0

        for (i in 0 until starCount) {
            val drawable = if (i < computedRating) filledStarDrawable else emptyStarDrawable
            // The cast assumes child i is the star added by the constructor, so adding any other
            // child before the stars would break this.
            val icon = getChildAt(i)
            (icon as ImageView).setImageDrawable(drawable)
        }
    }
}
