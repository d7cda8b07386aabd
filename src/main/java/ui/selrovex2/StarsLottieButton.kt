/*
 * View holder for a song row with a freeButton action view and a Lottie view whose animation
 * alternates between two raw resources by row position.
 */
package ui.selrovex2

import android.view.View
import app.songs2.ConfigFlag
import app.song.Song
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButtonWithIcon
import com.bumptech.glide.request.RequestOptions
import ui.songs.holders.BaseSongViewHolder

class StarsLottieButton(
    view: View,
    glideRequestOption: RequestOptions,
    onPreviewClick: (Int) -> Unit,
    onItemClick: (Int) -> Unit
) : BaseSongViewHolder<FancyButtonWithIcon>(view, glideRequestOption, onPreviewClick, onItemClick) {

    override fun getActionButtonResId() = R.id.freeButton

    private val lottieStars: LottieAnimationView = view.findViewById(R.id.lottieStars)

    override fun bind(song: Song, flag: ConfigFlag?, selected: Boolean) {
        super.bind(song, flag, selected)
        // Even positions use the first animation and odd ones use the second. When a holder has no
        // position it reports -1, which counts as odd here because -1 % 2 is -1.
        val lotId = when (adapterPosition % 2 == 0) {
            true -> R.raw.video_anim_black_1
            false -> R.raw.video_anim_black_2
        }
        lottieStars.setAnimation(lotId)
    }
}
