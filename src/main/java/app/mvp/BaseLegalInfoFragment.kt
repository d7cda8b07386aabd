package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dradario.piano.android.ui.view.LegalInfoTextView

/**
 * An offer screen with a legal info text: its continue button, close arrow, price and legal texts,
 * the price placeholder while loading, and the sliding and actions that it reacts to. The view is
 * made by createView.
 */
abstract class BaseLegalInfoFragment : Fragment() {

    abstract val continueButton: Button

    abstract val closeArrow: ImageView

    abstract val legalInfoView: LegalInfoTextView

    abstract val legalTextView: TextView

    abstract val priceView: TextView

    abstract fun onSlide(slideOffset: Float)

    abstract fun onAction(actionName: String?)

    abstract fun createView(): View

    abstract fun showPriceLoading()

    abstract fun onPriceLoaded()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createView()
}
