/*
 * Base for dialog fragments that inflate a subclass-given layout into a dialog with no title bar.
 * Outside touches do not cancel this dialog, and its back presses go to this fragment's
 * onBackPressed. Views are forced left-to-right unless a subclass turns shouldSetLayoutDirection
 * off, and viewCache is emptied whenever the view is destroyed.
 */
package app.mvp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.mvp2.BackPressListener

abstract class BaseDialogFragment : DialogFragment(), BackPressListener {
    protected open val shouldSetLayoutDirection = true
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoTitleDialog()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(getLayoutResId(), container, false)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldSetLayoutDirection) {
            // This is set after super, so it applies to the inflated layout even in right-to-left
            // locales.
            view.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * A dialog without title bar
     */
    private inner class NoTitleDialog : Dialog(requireContext(), theme) {

        init {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
        }

        /**
         * Super is not called, so back does not close the dialog by itself; the fragment's
         * onBackPressed decides.
         */
        override fun onBackPressed() {
            this@BaseDialogFragment.onBackPressed()
        }
    }
}
