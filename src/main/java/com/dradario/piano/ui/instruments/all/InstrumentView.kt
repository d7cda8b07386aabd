/*
 * Shows one instrument card and lets a carousel resize it. The constructor inflates the given
 * layout into the frame and sizes the image and title from the base dimensions. bind fills the
 * name, lock icon, description and image from an Instrument. applyScale shrinks, lowers and fades
 * the card by a factor from 0 to 1. Images go through the shared companion load, which uses Glide
 * on either a bundled drawable or a URL, with the optional request options given at construction.
 */
package com.dradario.piano.ui.instruments.all

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.dradario.piano.games.music.keyboard.R
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import instrument.model.Instrument
import instrument.model.UnlockCondition
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.a_instrument.view.*
import app.ui.util.setScaleRecursively
import app.ui.util2.setGone
import app.ui.util2.setVisible

open class InstrumentView @JvmOverloads constructor(
    context: Context,
    private val instrument: GlideRequestOptions? = null,
    @LayoutRes
    layoutId: Int = R.layout.a_instrument,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val baseWidth = context.resources.getDimensionPixelSize(R.dimen.instrument_view_width)
    private val baseHeight = context.resources.getDimensionPixelSize(R.dimen.instrument_view_height)
    private val maxElevation = resources.getDimensionPixelSize(R.dimen.instruments_card_elevation_max)
    private val minElevation = resources.getDimensionPixelSize(R.dimen.instruments_card_elevation_min)

    init {
        // Inflation has to come first, because the synthetic properties such as instrumentImage
        // and name look up child views that exist only after this call.
        View.inflate(context, layoutId, this)

        // The image takes 60% of the base size, so a 200px base width gives a 120px wide image;
        // the title gets 73% of the width.
        instrumentImage.layoutParams.width = (baseWidth * BASE_IMAGE_SCALE).toInt()
        instrumentImage.layoutParams.height = (baseHeight * BASE_IMAGE_SCALE).toInt()

        name.layoutParams.width = (baseWidth * BASE_TITLE_SCALE).toInt()
    }

    fun bind(item: Instrument<*>) {
        loadIcon(item)

        name.text = item.name

        load(instrumentImage, instrument, item.imageHash, item.imageUrl)

        lockDescription.apply {
            // A card with no unlock condition hides the description, but its text is still set so
            // a later bind starts from current data.
            if (item.hasNoUnlockCondition) setGone() else setVisible()
            text = item.description
        }
    }

    private fun loadIcon(item: Instrument<*>) {
        // The when is used as a value, so it has to cover every UnlockCondition case: three cases
        // are matched by equality and the two others by type checks.
        @DrawableRes val res = when (item.unlockCondition) {
            UnlockCondition.AlwaysAvailable -> R.drawable.ra_free_ic
            is UnlockCondition.StarsUnlock -> R.drawable.ra_star_ic
            is UnlockCondition.RetentionUnlock -> R.drawable.ra_easy_ic
            UnlockCondition.PurchaseRequired -> R.drawable.ra_premium_ic
            UnlockCondition.Unavailable -> R.drawable.ra_require_ic
        }
        lockIcon.setImageResource(res)
    }

    /**
     * Resizes the card and fades the texts according to [scale]
     */
    fun applyScale(scale: Float) {
        // cardScale runs from 0.81 at scale 0 to 1.0 at scale 1; for example, scale 0.5 gives
        // 0.905, so a 200px base width becomes 181px.
        val cardScale = BASE_CARD_VIEW_SCALE + 0.19f * scale
        val cardView = findViewById<CardView>(R.id.cardView)
        cardView.layoutParams.width = (baseWidth * cardScale).roundToInt()
        cardView.layoutParams.height = (baseHeight * cardScale).roundToInt()
        // Elevation moves linearly from the minimum dimension at scale 0 to the maximum at scale
        // 1.
        cardView.cardElevation = minElevation + (maxElevation - minElevation) * scale
        setScaleRecursively(this, cardScale)
        // Both texts are fully transparent at scale 0, so only the card at the centre shows
        // readable labels.
        name.alpha = scale
        lockDescription.alpha = scale
    }

    companion object {
        private const val BASE_IMAGE_SCALE = 0.60f
        private const val BASE_TITLE_SCALE = 0.73f
        private const val BASE_CARD_VIEW_SCALE = 0.81f

        /**
         * Loads the bundled drawable named after [imageFileName], or [imageUrl] if there is none
         */
        fun load(
            imageView: ImageView,
            options: GlideRequestOptions?,
            imageFileName: String,
            imageUrl: String
        ) {
            val context = imageView.context
            // This removes only the last extension, so "guitar.png" becomes "guitar"; a name with
            // no dot is used whole.
            val resName = imageFileName.substringBeforeLast(".")
            // getIdentifier returns 0 when the app package has no drawable with that name, and
            // that 0 sends the request to imageUrl.
            val resourceId = context.resources.getIdentifier(resName, "drawable", context.packageName)

            if (resourceId == 0) {
                val request = Glide.with(imageView.context)
                    .asDrawable()
                request.load(imageUrl)
                // Options are applied only when given, so a null leaves Glide's defaults in place.
                if (options != null) {
                    request.apply(options)
                }
                request.into(imageView)
            } else {
                val request = Glide.with(imageView.context)
                    .load(resourceId)
                if (options != null) {
                    request.apply(options)
                }
                request.into(imageView)
            }
        }
    }

}
