// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_dialog_unlock_for_rewarded_base
package kotlinx.android.synthetic.main.fragment_dialog_unlock_for_rewarded_base

import android.view.View
import androidx.fragment.app.Fragment
import com.dradario.piano.android.R
import com.dradario.piano.android.ui.view.TouchesDisablingFrameLayout

val Fragment.btnClose: View get() = requireView().findViewById(R.id.btnClose)

val Fragment.rootLayout: TouchesDisablingFrameLayout get() = requireView().findViewById(R.id.rootLayout)
