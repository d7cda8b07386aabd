/*
 * Binds an Instrument to a recycled row: sets its name, loads its image through InstrumentView
 * with the holder's Glide options, shows or hides the labelNew marker, and configures the
 * btnInstrument button. Views are found once per id and kept in a map, so later binds on the same
 * reused holder skip findViewById. The label and the button's text, icon and progress state depend
 * on the instrument's runtime type, checked in order so the first matching branch wins.
 */
package app.instrument.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import app.functional.getLastSegment
import app.ui.recycler.ScopedViewHolder
import app.ui.util2.setGone as gone
import app.ui.util2.setVisible as visible
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.instruments.all.InstrumentView
import com.dradario.piano.ui.views.fancy.FancyButtonWithIconAndProgress
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import instruments.Instrument
import instruments.LockableInstrument
import instruments.SimpleInstrument
import instruments.ToggleableInstrument
import instruments.TypedInstrument

class InstrumentViewHolder(
    parent: ViewGroup,
    private val glideRequestOption: GlideRequestOptions
) : ScopedViewHolder(parent, R.layout.item_instrument_rows) {

    /**
     * Keyed by view id and kept for the holder's lifetime.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks the view up once and keeps it for later binds.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(@IdRes viewId: Int): T {
        // Only views that were found are stored, so an id missing from the layout is searched
        // again on each call.
        val view = viewCache[viewId] ?: itemView.findViewById<View>(viewId)?.also { viewCache[viewId] = it }
        return view as T
    }

    fun bind(instrument: Instrument) {
        start()
        with(instrument) {
            // Setup name.
            findCachedView<TextView>(R.id.instrumentNameText).text = name

            // Setup image.
            val location = imageUri.toString()
            // The last segment of the image location becomes the key, and the full location is
            // passed along with it.
            val key = location.getLastSegment()
            InstrumentView.load(findCachedView<ImageView>(R.id.instrumentImage), glideRequestOption, key, location)

            // A SimpleInstrument or TypedInstrument hides the label even if it is also a
            // LockableInstrument, because the earlier branch matches first.
            when (this) {
                is SimpleInstrument,
                is TypedInstrument -> findCachedView<View>(R.id.labelNew).gone()
                is LockableInstrument -> when {
                    // The label is shown only while the lockable instrument is locked.
                    isLocked -> findCachedView<View>(R.id.labelNew).visible()
                    else -> findCachedView<View>(R.id.labelNew).gone()
                }
            }

            when (this) {
                is TypedInstrument -> {
                    // The required progress is rendered through the formatted_number string
                    // resource.
                    val progressText = itemView.resources.getString(R.string.formatted_number, requiredProgress)
                    findCachedView<FancyButtonWithIconAndProgress>(R.id.btnInstrument).setButtonText(progressText)
                    // Only PIANO gets the stars icon; every other type clears the left drawable so
                    // a recycled button does not keep an icon from an earlier bind.
                    when (type) {
                        TypedInstrument.Type.PIANO -> {
                            findCachedView<FancyButtonWithIconAndProgress>(R.id.btnInstrument).apply {
                                setLeftDrawable(R.drawable.ic_instrument_stars_rows)
                                setLeftDrawableTint(R.color.instrument_stars_icon_tint_rows)
                                setLeftIconWidthWithResId(R.dimen.instrument_stars_icon_width_rows)
                                setLeftIconHeightWithResId(R.dimen.instrument_stars_icon_height_rows)
                            }
                        }
                        else -> {
                            findCachedView<FancyButtonWithIconAndProgress>(R.id.btnInstrument).setLeftDrawable(null)
                        }
                    }
                }
                is ToggleableInstrument -> {
                    // The button's progress state follows the flag of the toggleable instrument.
                    findCachedView<FancyButtonWithIconAndProgress>(R.id.btnInstrument).setInProgress(flag)
                    when (this) {
                        is LockableInstrument -> {
                            // A lockable instrument gets the play text and no left icon.
                            findCachedView<FancyButtonWithIconAndProgress>(R.id.btnInstrument).setButtonText(R.string.button_play)
                            findCachedView<FancyButtonWithIconAndProgress>(R.id.btnInstrument).setLeftDrawable(null)
                        }
                        is SimpleInstrument -> {
                            // A simple instrument gets the get-now text with the video icon.
                            findCachedView<FancyButtonWithIconAndProgress>(R.id.btnInstrument).setButtonText(R.string.button_get_now)
                            findCachedView<FancyButtonWithIconAndProgress>(R.id.btnInstrument).setLeftDrawable(R.drawable.ic_video_small)
                        }
                    }
                }
            }
        }
    }
}
