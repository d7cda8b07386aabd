/*
 * Text view that draws an outline around its glyphs using a stroke color and width taken from XML
 * attributes. Each draw renders the text twice: first normally, then as a stroke pass with the
 * shared paint and text color temporarily switched. Both are restored afterwards, so the next
 * draw's normal pass uses the original paint and color.
 */
package com.dradario.piano.android.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dradario.piano.android.R

class TextViewWithStroke @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeColor: Int? = null
    private var strokeWidth: Int? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TextViewWithStroke).apply {
            try {
                // A missing color attribute yields 0 rather than null, so a width above zero is
                // what actually enables the outline.
                strokeColor = getColor(R.styleable.TextViewWithStroke_textViewWithStroke_stroke_color, 0)
                strokeWidth = getDimensionPixelSize(R.styleable.TextViewWithStroke_textViewWithStroke_stroke_width, 0)
            } finally {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val stroke = strokeColor
        val strokeWidth = strokeWidth

        // A width of 0, for example when the attribute is absent, skips the outline pass and
        // leaves only the normal text.
        if (stroke == null || strokeWidth == null || strokeWidth <= 0) {
            return
        }

        // The original color is captured before setTextColor(stroke) below so that it can be
        // restored after the outline pass.
        val currentTextColor = currentTextColor

        val paint = paint

        val origStyle = paint.style
        val origStrokeJoin = paint.strokeJoin
        val origStrokeWidth = paint.strokeWidth

        // The second super.onDraw uses this stroke paint, drawing for example a 4 px outline over
        // the already filled glyphs.
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.MITER
        paint.strokeWidth = strokeWidth.toFloat()

        setTextColor(stroke)

        super.onDraw(canvas)

        // The order of restoration does not matter, but all three fields must be reset before the
        // next frame's fill pass.
        paint.style = origStyle
        paint.strokeJoin = origStrokeJoin
        paint.strokeWidth = origStrokeWidth

        setTextColor(currentTextColor)
    }
}
