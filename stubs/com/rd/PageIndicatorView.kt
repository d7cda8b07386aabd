// Stand-in for the PageIndicatorView library (com.rd; no registry serves it): the page dots of the onboarding pager.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots, one per page, with the selected page's dot drawn opaque.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 4 * resources.displayMetrics.density

    var count: Int = 4
        set(value) {
            field = value
            invalidate()
        }

    private var selection: Int = 0

    fun setSelection(position: Int) {
        selection = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = radius * 3
        val startX = (width - step * (count - 1)) / 2f
        for (index in 0 until count) {
            paint.alpha = if (index == selection) 255 else 96
            canvas.drawCircle(startX + index * step, height / 2f, radius, paint)
        }
    }
}
