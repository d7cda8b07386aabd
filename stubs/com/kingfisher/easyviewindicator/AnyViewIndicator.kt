// Stand-in for the EasyViewIndicator library (com.kingfisher; no registry serves it): the dots under the more-apps cards.
package com.kingfisher.easyviewindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of itemCount dots with the dot at currentPosition drawn opaque.
 */
open class AnyViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 4 * resources.displayMetrics.density
    private var itemCount = 0

    var currentPosition: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setItemCount(count: Int) {
        itemCount = count
        invalidate()
    }

    /**
     * The position of the dot that is shown selected.
     */
    open fun getIndicatorCount(): Int = currentPosition

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = radius * 3
        val startX = (width - step * (itemCount - 1)) / 2f
        for (index in 0 until itemCount) {
            paint.alpha = if (index == currentPosition) 255 else 96
            canvas.drawCircle(startX + index * step, height / 2f, radius, paint)
        }
    }
}
