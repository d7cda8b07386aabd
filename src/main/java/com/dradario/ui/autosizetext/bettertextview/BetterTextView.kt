/*
 * Lets auto-sized text also wrap its content: when the parent does not fix a dimension, onMeasure
 * asks an auto-size helper for the largest text size fitting the available box, then shrinks that
 * dimension to what the text needs at that size. The helper is built once in the constructor, and
 * each auto-size setter passes its configuration to it before the base class, keeping it in step
 * with the view's own auto-size properties that onMeasure reads.
 */
package com.dradario.ui.autosizetext.bettertextview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import autosize.Api28AutoSizeHelper
import autosize.AutoSizeController
import autosize.LegacyAutoSizeHelper
import errors.ErrorReporting
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

@SuppressLint("RestrictedApi")
class BetterTextView : AppCompatTextView {

    /**
     * Reused on each measure pass as the box given to findLargestFit; left and top stay at zero.
     */
    private val bounds = RectF()
    private var autoSizeHelper: AutoSizeController? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // If building the helper throws, the error goes to the reporter when one exists and the
        // helper stays null, so onMeasure measures as a plain TextView.
        autoSizeHelper = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                Api28AutoSizeHelper(this)
            } else {
                LegacyAutoSizeHelper(this)
            }
        } catch (e: Exception) {
            ErrorReporting.getReporter()?.report(e)
            null
        }
    }

    // Width of the widest text line at the given size, or maxWidth if some line does not fit into it
    private fun measureMaxHeight(textSize: Int, maxWidth: Int): Int {
        val paint = paint
        val textSizeTmp = paint.textSize

        val text = text

        paint.textSize = textSize.toFloat()

        val start = 0
        val end = text.length

        var maxWidthMeasure = maxWidth.toFloat()
        var width = 0f

        var lineStart = start
        // Walks newline-separated lines: for "ab\ncde" (end 6) it measures 0..2 and 3..6, then
        // lineStart becomes 7 and the widest width is kept; any line wider than the limit stops
        // the loop with maxWidth as the result.
        while (true) {
            if (lineStart > end) {
                maxWidthMeasure = width
                break
            }

            var lineEnd = TextUtils.indexOf(text, '\n', lineStart, end)

            if (lineEnd < 0) {
                lineEnd = end
            }

            val currentLineWidth =
                Layout.getDesiredWidth(text, lineStart, lineEnd, paint)

            if (currentLineWidth > maxWidthMeasure) {
                break
            } else {
                if (currentLineWidth > width) {
                    width = currentLineWidth
                }
            }

            lineStart = lineEnd + 1
        }

        paint.textSize = textSizeTmp

        // Rounds up, so 150.3 becomes 151, and never exceeds maxWidth.
        return min(ceil(maxWidthMeasure).roundToInt(), maxWidth)
    }

    @SuppressLint("RestrictedApi")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpecTmp = widthMeasureSpec
        var heightMeasureSpecTmp = heightMeasureSpec

        if (text == null || text.isEmpty() || autoSizeTextType == TextView.AUTO_SIZE_TEXT_TYPE_NONE || autoSizeHelper == null) {
            super.onMeasure(widthMeasureSpecTmp, heightMeasureSpecTmp)
            return
        }

        val parentWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val parentHeightMode = MeasureSpec.getMode(heightMeasureSpec)

        val wrappedWidth = parentWidthMode != MeasureSpec.EXACTLY
        val wrappedHeight = parentHeightMode != MeasureSpec.EXACTLY

        if (!wrappedWidth && !wrappedHeight) {
            super.onMeasure(widthMeasureSpecTmp, heightMeasureSpecTmp)
            return
        }

        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)

        val verticalPadding = compoundPaddingTop + compoundPaddingBottom
        val horizontalPadding = compoundPaddingStart + compoundPaddingEnd

        var contentWidth = parentWidth - horizontalPadding

        // With no width limit, the widest line at the largest allowed size becomes the content
        // width.
        if (parentWidthMode == MeasureSpec.UNSPECIFIED) {
            contentWidth = measureMaxHeight(autoSizeMaxTextSize, Int.MAX_VALUE)
        }

        // Without a height limit the helper's size for the largest text at that width serves as
        // the available height.
        val height: Int = if (parentHeightMode == MeasureSpec.UNSPECIFIED) {
            autoSizeHelper!!.computeSize(autoSizeMaxTextSize, contentWidth)
        } else {
            parentHeight - verticalPadding
        }

        bounds.setEmpty()
        bounds.right = contentWidth.toFloat()
        bounds.bottom = height.toFloat()

        // Fits the largest size into the box, then takes the real width at that size (capped at
        // contentWidth) and the height that width needs.
        val textSize: Int = autoSizeHelper!!.findLargestFit(bounds)
        val textWidth: Int = measureMaxHeight(textSize, contentWidth)
        val textHeight: Int = autoSizeHelper!!.computeSize(textSize, textWidth)

        // Only non-EXACTLY dimensions are replaced; e.g. AT_MOST 300 wide with 20 padding gives
        // content 280, and text measuring 151 yields EXACTLY 171.
        if (wrappedHeight) {
            heightMeasureSpecTmp =
                MeasureSpec.makeMeasureSpec(textHeight + verticalPadding, MeasureSpec.EXACTLY)
        }

        if (wrappedWidth) {
            widthMeasureSpecTmp =
                MeasureSpec.makeMeasureSpec(textWidth + horizontalPadding, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpecTmp, heightMeasureSpecTmp)
    }

    /**
     * The helper is updated before the base class so both hold the same configuration; with no
     * helper only the base class changes.
     */
    override fun setAutoSizeTextTypeUniformWithConfiguration(
        autoSizeMinTextSize: Int,
        autoSizeMaxTextSize: Int,
        autoSizeStepGranularity: Int,
        unit: Int
    ) {
        autoSizeHelper?.setAutoSizeTextTypeUniformWithConfiguration(
            autoSizeMinTextSize,
            autoSizeMaxTextSize,
            autoSizeStepGranularity,
            unit
        )

        super.setAutoSizeTextTypeUniformWithConfiguration(
            autoSizeMinTextSize,
            autoSizeMaxTextSize,
            autoSizeStepGranularity,
            unit
        )
    }

    override fun setAutoSizeTextTypeUniformWithPresetSizes(presetSizes: IntArray, unit: Int) {
        autoSizeHelper?.setAutoSizeTextSizes(presetSizes, unit)
        super.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit)
    }

    @SuppressLint("RestrictedApi")
    override fun setAutoSizeTextTypeWithDefaults(autoSizeTextType: Int) {
        autoSizeHelper?.setAutoSizeTextTypeWithDefaults(autoSizeTextType)
        super.setAutoSizeTextTypeWithDefaults(autoSizeTextType)
    }
}
