package app.screens

import android.view.View
import androidx.fragment.app.Fragment
import app.instruments.ui.InstrumentsFragment
import com.hyprmx.android.sdk.footer.FooterFragment

/**
 * Click listener shared by several fragments; [id] selects which fragment's action runs.
 */
class FragmentClickHandler(val obj: Fragment, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any id other than 0 or 1 is treated as a FooterFragment; a mismatched obj type throws
        // ClassCastException.
        when (id) {
            0 -> (obj as SongPreviewFragment).presenter.onActionButtonClick()
            1 -> (obj as InstrumentsFragment).run { onLockedClick(v) }
            else -> FooterFragment.H(obj as FooterFragment, v)
        }
    }
}
