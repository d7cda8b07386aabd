/*
 * Song info dialog that wires its Play and Unlock buttons to the presenter, switches the price
 * area between a shimmer placeholder and the price text, and forwards every loading, empty, error
 * and dialog call to a RewardedVideoViewDelegate. Dependencies are injected in initComponents. The
 * presenter is attached once the view exists and detached before the view is torn down, and the
 * view getters, which throw when the view is null, only find a view between those two points.
 */
package app.screens

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation2.TouchableLayout
import app.completion.SongPresenter
import app.completion.SongView
import app.presenter3.BaseViewDelegate
import app.rewardedvideo.RewardedVideoViewDelegate
import app.rewardedvideo2.ScreenPresenter
import app.ui.complete.SongInfoFragment
import app.ui.util2.setInvisible
import app.ui.util2.setVisible
import app.di.MainActivityComponent
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.dradario.piano.BaseActivity
import com.dradario.piano.android.ui.view.LegalInfoTextView
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButtonWithIcon
import com.dradario.piano.ui.views.fancy.FancyButtonWithIconAndProgress
import kotlin.coroutines.CoroutineContext

class PurchaseDialogFragment :
    SongInfoFragment<SongView, SongPresenter>(), SongView, ScreenPresenter,
    RewardedVideoViewDelegate.RewardedVideoView {

    override val layoutResId: Int get() = R.layout.dialog_complete_split
    /**
     * Added to lifecycleBinders below so it is handled together with the parent's delegates.
     */
    private val legalInfoHelper = RewardedVideoViewDelegate()
    override val lifecycleBinders: List<BaseViewDelegate<*, *>>
        get() = super.lifecycleBinders + listOf(legalInfoHelper)

    /**
     * Created once with this fragment and assigned to the legal info text view in onViewCreated.
     */
    private val legalInfoCallback: LegalInfoTextView.Callback = LegalInfoClickCallback(this)

    override fun initComponents() {
        // Casts the host activity and its subcomponent. A host that is not a BaseActivity, or
        // whose component is not MainActivityComponent, throws ClassCastException here.
        val builder = ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent).menuBuilder()
        builder.module(this)
        builder.build().inject(this)
    }

    /**
     * setOnClickListener replaces any earlier listener, so repeated calls do not stack click
     * handlers.
     */
    override fun onViewReady() {
        requireView().findViewById<FancyButtonWithIconAndProgress>(R.id.btnPlay).setOnClickListener {
            presenter.onRewardedPlayClick()
        }
        requireView().findViewById<FancyButtonWithIcon>(R.id.btnUnlock).setOnClickListener {
            presenter.onUnlockAllClick()
        }
    }

    /**
     * Detaches before super so the presenter stops using this view while the view hierarchy still
     * exists.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override suspend fun awaitDismiss() = legalInfoHelper.awaitDismiss()

    override fun showLoading() {
        legalInfoHelper.showLoading()
    }

    override fun hideLoading() {
        legalInfoHelper.hideLoading()
    }

    override fun showEmpty() {
        legalInfoHelper.showEmpty()
    }

    override fun showError(message: String) {
        legalInfoHelper.showError(message)
    }

    override fun showDialog(title: String, message: String) {
        legalInfoHelper.showDialog(title, message)
    }

    override fun hideDialog() {
        legalInfoHelper.hideDialog()
    }

    /**
     * The !! throws NullPointerException when the fragment has no view, before onCreateView or
     * after onDestroyView; the same holds for the other getters below.
     */
    override fun getPresenterView(): TouchableLayout =
        view?.findViewById<TouchesDisablingConstraintLayout>(R.id.rootLayout)!!

    override fun getTitleView(): TextView = view?.findViewById(R.id.tvSongName)!!

    override fun getSubtitleView(): TextView = view?.findViewById(R.id.tvSongAuthor)!!

    override fun getImageView(): ImageView = view?.findViewById(R.id.imgSongPreview)!!

    override fun getStarsView(): LottieAnimationView = view?.findViewById(R.id.starsBar)!!

    override fun getHostActivity(): Activity? = activity

    /**
     * Delegates to the coroutineContext inherited from SongInfoFragment.
     */
    override val coroutineContext: CoroutineContext
        get() = super.coroutineContext

    override fun getContainerLayout(): ConstraintLayout =
        view?.findViewById(R.id.dialogContent)!!

    /**
     * Runs the parent's image handling first, then makes the sparkles image visible.
     */
    override fun showSongImage(imageName: String, imageUrl: String) {
        super.showSongImage(imageName, imageUrl)
        requireView().findViewById<ImageView>(R.id.imgSongSparkles).setVisible()
    }

    override fun showPriceLoading() {
        // Hides the price and starts the shimmer placeholder; showPriceInfo undoes these steps in
        // reverse order.
        requireView().findViewById<AppCompatTextView>(R.id.tvPrice).setInvisible()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).setVisible()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).startShimmer()
    }

    override fun showPriceInfo() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).setInvisible()
        requireView().findViewById<AppCompatTextView>(R.id.tvPrice).setVisible()
    }

    /**
     * Only sets the text; the visibility of the price is controlled by showPriceLoading and
     * showPriceInfo.
     */
    override fun showPrice(price: String) {
        requireView().findViewById<AppCompatTextView>(R.id.tvPrice).text = price
    }

    /**
     * Progress is shown inside the Play button itself rather than as a separate view.
     */
    override fun showProgressSpinner() {
        requireView().findViewById<FancyButtonWithIconAndProgress>(R.id.btnPlay)
            .setInProgress(true)
    }

    override fun hideProgressSpinner() {
        requireView().findViewById<FancyButtonWithIconAndProgress>(R.id.btnPlay)
            .setInProgress(false)
    }

    /**
     * Attaches the presenter after super and after the legal text callback is set, so the view is
     * fully wired when the presenter first reaches it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LegalInfoTextView>(R.id.tvLegalInfoCompleteSplit)
            .callback = legalInfoCallback
        presenter.attachView(this)
    }
}
