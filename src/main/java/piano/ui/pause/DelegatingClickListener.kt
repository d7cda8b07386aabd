package piano.ui.pause

import android.view.View
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate
import com.smaato.sdk.richmedia.widget.ClosableView
import app.onboarding6.OnBoardingTrialFragment

/**
 * One listener type serves several targets. kind selects the handler, and target must be the
 * matching type or the cast throws.
 */
internal class DelegatingClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as BasePauseFragment<*>).run { presenter.onResumeClicked() }
            1 -> OnBoardingTrialFragment.onBackClick(target as OnBoardingTrialFragment, v)
            2 -> SmaatoSdkViewDelegate.b(target as SmaatoSdkViewDelegate, v)
            else -> ClosableView.a(target as ClosableView, v)
        }
    }
}
