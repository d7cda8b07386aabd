/*
 * Result screen fragment that shows the total star count, wires the Next, Selrovex and gift
 * buttons to the presenter, and drives the gift button's states: static, animated, attention mark,
 * new-item count and hidden. The presenter is attached in onStart and detached in onStop, so it
 * holds the view only between those calls. Errors and dialogs go through one BaseViewAlert.
 */
package app.screens

import app.mvp3.BaseViewAlert
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.completion.RewardsPresenter
import app.completion.RewardsView
import app.ui.complete.CompleteFragment
import app.ui.util2.setGone
import app.ui.util2.setInvisible
import app.ui.util2.setVisible
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.complete.FancyGiftButton
import com.dradario.piano.ui.gameprogress.AllStarsCountLabel
import com.dradario.piano.ui.views.fancy.FancyButton
import com.dradario.piano.ui.views.fancy.FancyLottieAnimationView

class RewardsFragment : CompleteFragment<RewardsView, RewardsPresenter>(), RewardsView {
    override fun initPresenter() {
        // Unlike PurchaseDialogFragment, this builder is also given the child fragment manager
        // before build.
        val builder = activitySubComponent2.dialogBuilder()
        builder.module(this)
        builder.fragmentManager(childFragmentManager)
        builder.build().inject(this)
    }

    override fun setupNextButton() {
        requireView().findViewById<FancyButton>(R.id.buttonNext).setOnClickListener { onNextClicked(it) }
        requireView().findViewById<FancyButton>(R.id.buttonSelrovex).setOnClickListener { onSelrovexClicked(it) }
        requireView().findViewById<FancyGiftButton>(R.id.buttonGift).setOnClickListener { onGiftClicked(it) }
    }

    /**
     * Adds nothing to the parent's onDestroyView; detaching happens in onStop.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    /**
     * Detaches before super.onStop so the presenter releases the view while the fragment is still
     * started.
     */
    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override suspend fun applyState(stars: Int, animate: Boolean) {
        requireView().findViewById<AllStarsCountLabel>(R.id.allStarsCountLabel).setStarCount(stars, animate)
    }

    /**
     * Button onClick logic
     */

    fun onSelrovexClicked(v: View) = presenter.onSelrovexClicked()

    /**
     * Gift-related methods
     */

    override suspend fun showStaticGiftButton() {
        // Setting progress to 0 leaves the gift animation on its first frame instead of playing
        // it.
        with(requireView().findViewById<FancyGiftButton>(R.id.buttonGift)) {
            setVisible()
            findViewById<FancyLottieAnimationView>(R.id.lottieGiftView).setProgress(0f)
        }
    }

    override suspend fun hideGiftAttention() {
        requireView().findViewById<FancyGiftButton>(R.id.buttonGift)
            .findViewById<ImageView>(R.id.attentionLabel).setInvisible()
    }

    /**
     * Hides the whole gift button, not just one of its labels.
     */
    override suspend fun hideDailyMissionsItem() {
        requireView().findViewById<FancyGiftButton>(R.id.buttonGift).setGone()
    }

    override suspend fun hideNewGiftLabel() {
        requireView().findViewById<FancyGiftButton>(R.id.buttonGift)
            .findViewById<AppCompatTextView>(R.id.newLabel).setInvisible()
    }

    override suspend fun animateGiftButton() {
        with(requireView().findViewById<FancyGiftButton>(R.id.buttonGift)) {
            setVisible()
            findViewById<FancyLottieAnimationView>(R.id.lottieGiftView).playAnimation()
        }
    }

    override suspend fun showGiftAttention() {
        with(requireView().findViewById<FancyGiftButton>(R.id.buttonGift)) {
            findViewById<ImageView>(R.id.attentionLabel).setVisible()
        }
    }

    /**
     * The count goes through the formatted_number string resource, so a count of 3 is rendered in
     * that resource's format; the label is then made visible.
     */
    override suspend fun showNewLabel(count: Int) {
        with(requireView().findViewById<FancyGiftButton>(R.id.buttonGift)) {
            findViewById<AppCompatTextView>(R.id.newLabel).text =
                context.getString(R.string.formatted_number, count)
            findViewById<AppCompatTextView>(R.id.newLabel).setVisible()
        }
    }

    /**
     * Button onClick handlers
     */

    fun onNextClicked(v: View) {
        // Next goes to the presenter, as the base's next button does.
        presenter.onNextClicked()
    }

    fun onGiftClicked(v: View) = presenter.onDailyMissionsButtonClick()

    /**
     * requireContext is wrapped in a lambda because no context exists while fields are
     * initialized; it runs only when BaseViewAlert calls the lambda.
     */
    private val alert = BaseViewAlert { requireContext() }

    /**
     * The result screen has no empty state of its own.
     */
    override fun showEmpty() {
    }

    /**
     * Errors are shown with an empty title, while showDialog passes its own title.
     */
    override fun showError(message: String) = alert.show("", message)

    override fun showDialog(title: String, message: String) = alert.show(title, message)

    override fun hideDialog() = alert.hide()
}
