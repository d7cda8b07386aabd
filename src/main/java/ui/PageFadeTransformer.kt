/*
 * Moves each ViewPager2 page sideways and fades it as a function of its distance from the centre.
 * Fraction is 1 at the centre and 0 one page away. Example: width 100, position 0.5 → fraction
 * 0.5, slide from -60 to 0 at 0.25 gives -45, and alpha is 0.5⁴ = 0.0625.
 */
package ui

import android.animation.FloatEvaluator
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue

open class PageFadeTransformer(
    private val leftFraction: Float = 0.4f,
    private val rightFraction: Float = 0.3f,
    inFactor: Float = 2f,
    outFactor: Float = 1f
) : ViewPager2.PageTransformer {

    private val inInterpolator = AccelerateInterpolator(inFactor)
    private val outInterpolator = AccelerateInterpolator(outFactor)
    private val evaluator = FloatEvaluator()

    override fun transformPage(view: View, position: Float) {
        val left = position >= 0f
        val fraction = (1f - position.absoluteValue).coerceIn(0f, 1f)
        val fromX = if (left) -view.width * (1f - leftFraction) else 0f
        val toX = if (left) 0f else view.width * rightFraction
        // The mirrored fraction makes the outgoing side start at 0 and move toward toX.
        val interpolatedFraction = if (left) fraction else 1f - fraction
        val translationX = evaluator.evaluate(
            outInterpolator.getInterpolation(interpolatedFraction),
            fromX,
            toX
        )

        view.translationX = translationX
        view.alpha = inInterpolator.getInterpolation(fraction)
    }

    private companion object

}
