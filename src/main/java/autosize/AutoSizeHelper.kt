/*
 * Base class for auto-size controllers. It reaches AppCompat's internal auto-size helper by
 * reading AppCompatTextView's mTextHelper field and then that object's mAutoSizeTextHelper field.
 * The search for the largest size that fits is delegated to the helper's
 * findLargestTextSizeWhichFits. computeSize measures one candidate size by calling the subclass's
 * setTextPaintSize, then its createLayout, and returning the layout height. The configuration
 * setters do nothing here, and subclasses override the ones they forward.
 */
package autosize

import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.util.reflect.ReflectionUtils

// Reaches AppCompat's internal auto-size helper through reflection.
@Suppress("SpellCheckingInspection")
abstract class AutoSizeHelper(
    private val textView: AppCompatTextView
) : AutoSizeController {

    /**
     * Both reads are asserted non-null with !!, so construction throws if either field comes back
     * null.
     */
    private val helper: Any =
        ReflectionUtils.getFieldValue(
            AppCompatTextView::class.java,
            "mTextHelper",
            textView
        ).let {
            ReflectionUtils.getFieldValue(
                it!!.javaClass,
                "mAutoSizeTextHelper",
                it
            )!!
        }

    private val findLargestFitMethod = ReflectionUtils.getMethodOfObject(
        helper,
        "findLargestTextSizeWhichFits",
        RectF::class.java
    )

    private val getLayoutAlignmentMethod = ReflectionUtils.getAccessibleMethod(
        TextView::class.java,
        "getLayoutAlignment",
    )

    /**
     * The helper's result is cast straight to Int.
     */
    override fun findLargestFit(availableSpace: RectF): Int =
        findLargestFitMethod.invoke(helper, availableSpace) as Int
    /**
     * The order matters. The paint size must be set before the layout is built, because
     * createLayout measures with that paint. The alignment comes from TextView's own
     * getLayoutAlignment, called reflectively.
     */
    override fun computeSize(size: Int, availableWidth: Int): Int {
        setTextPaintSize(size)

        return createLayout(
            textView.text,
            getLayoutAlignmentMethod.invoke(textView) as Layout.Alignment,
            availableWidth,
            textView.maxLines
        ).height
    }

    /**
     * These default no-ops are left in place by subclasses that do not forward configuration.
     */
    override fun setAutoSizeTextTypeWithDefaults(autoSizeTextType: Int) {
        // noop
    }

    override fun setAutoSizeTextSizes(sizes: IntArray, unit: Int) {
        // noop
    }

    override fun setAutoSizeTextTypeUniformWithConfiguration(
        min: Int,
        max: Int,
        step: Int,
        unit: Int
    ) {
        // noop
    }

    protected abstract fun createLayout(
        text: CharSequence,
        alignment: Layout.Alignment,
        availableWidth: Int,
        maxLines: Int,
    ): StaticLayout

    protected abstract fun setTextPaintSize(size: Int)

    protected fun getHelper(): Any = helper
    protected fun getTextView(): AppCompatTextView = textView
}
