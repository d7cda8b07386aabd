/*
 * Auto-size controller that hands both the paint setup and the layout building to the AppCompat
 * helper's own initTempTextPaint and createLayout methods, called reflectively. Its measurements
 * therefore use the helper's internal paint and layout settings. Configuration setters stay as the
 * base class's no-ops.
 */
package autosize

import android.text.Layout
import android.text.StaticLayout
import androidx.appcompat.widget.AppCompatTextView
import app.util.reflect.ReflectionUtils

@Suppress("SpellCheckingInspection")
class LegacyAutoSizeHelper(
    view: AppCompatTextView
) : AutoSizeHelper(view) {

    private val initTempTextPaintMethod = ReflectionUtils.getMethodOfObject(
        getHelper(),
        "initTempTextPaint",
        Int::class.java
    )

    private val createLayoutMethod = ReflectionUtils.getMethodOfObject(
        getHelper(),
        "createLayout",
        CharSequence::class.java,
        Layout.Alignment::class.java,
        Int::class.java,
        Int::class.java,
    )

    override fun createLayout(
        text: CharSequence,
        alignment: Layout.Alignment,
        availableWidth: Int,
        maxLines: Int
    ): StaticLayout = createLayoutMethod.invoke(
        getHelper(),
        text, alignment, availableWidth, maxLines
    ) as StaticLayout

    /**
     * This must run before createLayout, because the base computeSize relies on the helper's
     * temporary paint already holding the candidate size.
     */
    override fun setTextPaintSize(size: Int) {
        initTempTextPaintMethod.invoke(getHelper(), size)
    }
}
