/*
 * Resizes a target view to the size of a reference view plus a fixed margin, packaged as a lambda
 * so it can be run later, for example through doOnLayout.
 */
package app.ui.util2

import android.view.View

internal class ResizeViewAction(private val targetView: View,
                                private val referenceView: View,
                                private val extraSize: Int) : () -> Unit {

    override fun invoke() {
        // For example, a reference of 200x100 with extraSize 16 gives 216x116; this reads the
        // laid-out size, so run before layout it gives just extraSize.
        targetView.layoutParams.width = referenceView.width + extraSize
        targetView.layoutParams.height = referenceView.height + extraSize
        // The layout params are changed in place, so requestLayout is needed for the new size to
        // take effect.
        targetView.requestLayout()
    }
}
