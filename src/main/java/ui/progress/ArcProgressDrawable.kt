/*
 * Draws a round-capped circular ring whose arc starts at the top and grows clockwise as progress
 * rises from 0 to 1.
 */
package ui.progress

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

internal class ArcProgressDrawable(
        private val strokeWidth: Float,
        private val color: Int
) : Drawable() {

    private var sweepAngle = 0f
    private val paint: Paint = Paint()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = color
    }

    fun setProgress(progress: Float) {
        // Out-of-range input is clamped. For example, 0.25 gives 90 degrees and 1.5 gives 360.
        sweepAngle = 360 * progress.coerceIn(0f, 1f)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val halfStroke = strokeWidth / 2f
        // Insets by half the stroke so that the thick line stays inside the bounds.
        val rect = RectF(bounds).apply {
            inset(halfStroke, halfStroke)
        }
        // 270 degrees is twelve o'clock in Canvas angles. Passing false for useCenter draws the
        // arc only, not a wedge.
        canvas.drawArc(rect, 270f, sweepAngle, false, paint)
    }

    /**
     * Alpha and color filters are ignored.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
