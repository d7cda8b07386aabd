package app.mvp

import android.os.Bundle
import android.view.View

/**
 * A dialog that offers a choice between a primary and a secondary button. Either choice, like a
 * back press, closes it.
 */
abstract class BaseOfferDialog : BaseDialogFragment() {

    abstract fun getPrimaryButton(): View

    abstract fun getSecondaryButton(): View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPrimaryButton().setOnClickListener(OfferDialogClickListener(this, 0))
        getSecondaryButton().setOnClickListener(OfferDialogClickListener(this, 0))
    }

    override fun onBackPressed() {
        dismiss()
    }
}
