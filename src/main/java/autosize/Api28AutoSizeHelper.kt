/*
 * Measures candidate text sizes by building a StaticLayout itself from a private TextPaint set up
 * to match the TextView, and forwards auto-size configuration calls to AppCompat's internal helper
 * through reflected methods. The base class's computeSize calls setTextPaintSize and then
 * createLayout, so the layout is measured with the view's paint copied at the candidate size. The
 * reflected method handles are looked up once, when the object is constructed, and are reused on
 * every call.
 */
package autosize

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.util.reflect.ReflectionUtils

// Builds the measuring layout itself instead of relying on AppCompat's helper.
class Api28AutoSizeHelper(
    view: AppCompatTextView
) : AutoSizeHelper(view) {

    /**
     * The getter is public only from API 29, where createLayout reads it directly, so this
     * reflected handle is used only on older versions.
     */
    private val getTextDirectionMethod = ReflectionUtils.getAccessibleMethod(
        TextView::class.java,
        "getTextDirectionHeuristic",
    )
    private val setPresetSizesMethod = ReflectionUtils.getMethodOfObject(
        getHelper(),
        "setAutoSizeTextTypeUniformWithPresetSizes",
        IntArray::class.java, Int::class.java
    )
    private val setConfigurationMethod = ReflectionUtils.getMethodOfObject(
        getHelper(),
        "setAutoSizeTextTypeUniformWithConfiguration",
        Int::class.java, Int::class.java, Int::class.java, Int::class.java,
    )
    private val setDefaultsMethod = ReflectionUtils.getMethodOfObject(
        getHelper(),
        "setAutoSizeTextTypeWithDefaults",
        Int::class.java
    )
    /**
     * Lazy, so the TextPaint is created on the first measurement and then reused for every later
     * candidate size.
     */
    private val textPaintLazy = lazy { TextPaint() }

    override fun setAutoSizeTextTypeWithDefaults(autoSizeTextType: Int) {
        setDefaultsMethod.invoke(getHelper(), autoSizeTextType)
    }
    override fun setAutoSizeTextSizes(
        sizes: IntArray,
        unit: Int
    ) {
        setPresetSizesMethod.invoke(getHelper(), sizes, unit)
    }

    /**
     * Copies each TextView setting that affects line breaking and height onto the builder, so the
     * measured height matches what the view would draw. A maxLines of -1, which is what TextView
     * reports when no line limit is set, becomes Int.MAX_VALUE, meaning unlimited.
     */
    override fun createLayout(
        text: CharSequence,
        alignment: Layout.Alignment,
        availableWidth: Int,
        maxLines: Int,
    ): StaticLayout {
        val builder = StaticLayout.Builder
            .obtain(text, 0, text.length, getTextPaint(), availableWidth)
            .setAlignment(alignment)
            .setLineSpacing(getTextView().lineSpacingExtra, getTextView().lineSpacingMultiplier)
            .setIncludePad(getTextView().includeFontPadding)
            .setBreakStrategy(getTextView().breakStrategy)
            .setHyphenationFrequency(getTextView().hyphenationFrequency)
            .setJustificationMode(getTextView().justificationMode)
            .setMaxLines(if (maxLines == -1) Int.MAX_VALUE else maxLines)

        // Fallback line spacing exists only from API 28, so this guard keeps older devices from
        // calling a method they lack.
        if (Build.VERSION.SDK_INT >= 28) {
            builder.setUseLineSpacingFromFallbacks(getTextView().isFallbackLineSpacing)
        }

        // Only a ClassCastException is caught. In that case the direction stays null, the builder
        // keeps its default direction, and the warning says the size may be off.
        val textDirection = try {
            if (Build.VERSION.SDK_INT >= 29) {
                getTextView().textDirectionHeuristic
            } else {
                getTextDirectionMethod.invoke(getTextView()) as TextDirectionHeuristic
            }
        } catch (exception: ClassCastException) {
            Log.w("BetterTextViewHelper", "Failed to obtain TextDirectionHeuristic, auto size may be incorrect")
            null
        }
        textDirection?.let { builder.setTextDirection(textDirection) }

        return builder.build()
    }

    override fun setAutoSizeTextTypeUniformWithConfiguration(
        min: Int,
        max: Int,
        step: Int,
        unit: Int
    ) {
        setConfigurationMethod.invoke(getHelper(), min, max, step, unit)
    }

    /**
     * reset comes before set so that nothing left from the previous candidate remains. The view's
     * paint is then copied and only the size is overridden: for example, size 24 gives a textSize
     * of 24f in pixels.
     */
    override fun setTextPaintSize(size: Int) {
        getTextPaint().reset()
        getTextPaint().set(getTextView().paint)
        getTextPaint().textSize = size.toFloat()
    }

    private fun getTextPaint() = textPaintLazy.value

    companion object
}
