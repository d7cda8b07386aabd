/*
 * Keeps a group of text views at one shared text size. Ids come from a comma-separated attribute
 * resolved at construction; on attach the named views are looked up through the parent and a
 * global layout listener is registered until detach. After each layout pass the smallest current
 * text size among the views is found and each view is brought down to it, either directly or by
 * lowering its auto-size upper bound.
 */
package com.dradario.ui.autosizetext.textsizesync

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.widget.AutoSizeableTextView
import com.dradario.ui.R
import ui.text.TextViewProvider

@Suppress("unused")
class AutoSizeTextViewSync @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val layoutListener = SyncLayoutListener()
    private val textViews = mutableListOf<TextView>()

    private inner class SyncLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            equalizeTextSizes()
        }
    }

    private lateinit var textViewIds: Set<Int>

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AutoSizeTextViewSync).apply {
            try {
                // Each entry is resolved as an id name in the app package; names that resolve to
                // nothing give 0.
                textViewIds = (getString(R.styleable.AutoSizeTextViewSync_tvs_textViewIds) ?: "")
                    .split(",")
                    .map { this@AutoSizeTextViewSync.resources.getIdentifier(it, "id", context.packageName) }
                    .toSet()
            } finally {
                recycle()
            }
        }
    }

    // Brings the view down to the target size, lowering the auto-size upper bound for auto-sized views
    private fun TextView.resetSizeBehavior(targetTextSize: Float) {
        val minSize: Int = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 -> this.autoSizeMinTextSize
            this is AutoSizeableTextView -> (this as AutoSizeableTextView).autoSizeMinTextSize
            else -> -1
        }

        // Pixel sizes, so 14.6f becomes 14.
        val maxSize: Int = targetTextSize.toInt()

        // Also skips when the truncated target is not above the auto-size minimum; e.g. target
        // 14.6 with minimum 14 gives 14 <= 14.
        if (textSize == targetTextSize || maxSize <= minSize) return

        val autoSizeTextType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.autoSizeTextType
        } else {
            if (this is AutoSizeableTextView) (this as AutoSizeableTextView).autoSizeTextType else TextView.AUTO_SIZE_TEXT_TYPE_NONE
        }

        when (autoSizeTextType) {
            TextView.AUTO_SIZE_TEXT_TYPE_NONE -> {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize)
            }
            else -> {
                var stepSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    this.autoSizeStepGranularity
                } else {
                    if (this is AutoSizeableTextView) (this as AutoSizeableTextView).autoSizeStepGranularity else -1
                }

                // Granularity that is unset or not positive becomes 1 pixel.
                if (stepSize <= 0) {
                    stepSize = 1
                }

                // Keeps the old minimum and uses the truncated target as maximum, e.g. minimum 12
                // and target 14.6 give a 12..14 px range.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    this.setAutoSizeTextTypeUniformWithConfiguration(
                            minSize,
                            maxSize,
                            stepSize,
                            TypedValue.COMPLEX_UNIT_PX
                    )
                } else if (this is AutoSizeableTextView) {
                    (this as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                            minSize,
                            maxSize,
                            stepSize,
                            TypedValue.COMPLEX_UNIT_PX
                    )
                }
            }
        }
    }

    private fun equalizeTextSizes() {
        val transformedList = textViews.map { it.textSize }
        // Sizes are in pixels; with no collected views there is nothing to compare.
        val minTextSize = transformedList.minOrNull() ?: return
        val maxTextSize = transformedList.maxOrNull() ?: return

        // Matching sizes return early, so views are not reconfigured on every layout pass.
        if (minTextSize == maxTextSize) return

        textViews.forEach {
            it.resetSizeBehavior(minTextSize)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Views are collected once; if none were found, lookup runs again on the next attach.
        if (textViews.isEmpty()) {
            // Ids are searched in the parent's subtree; a provider adds all its text views, and
            // ids matching nothing are skipped.
            textViewIds.forEach { findViewById -> (parent as? View)?.findViewById<View>(findViewById)?.let {
                if (it is TextView) {
                    textViews.add(it)
                } else if (it is TextViewProvider) {
                    textViews.addAll(it.getTextViews())
                }
            } }
        }
        if (viewTreeObserver.isAlive)
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        // Removes the listener added on attach so resizing stops once the view leaves the window.
        if (viewTreeObserver.isAlive)
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }

}
