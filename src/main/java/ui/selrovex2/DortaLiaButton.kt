/*
 * View holder for a song row whose action button is found by the unlockVideo id and labelled
 * according to the song's config flag.
 */
package ui.selrovex2

import android.view.View
import app.songs2.ConfigFlag
import app.song.Song
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButton
import com.bumptech.glide.request.RequestOptions
import ui.songs.holders.BaseSongViewHolder

class DortaLiaButton(
    view: View,
    glideRequestOption: RequestOptions,
    onPreviewClick: (Int) -> Unit,
    onItemClick: (Int) -> Unit
) : BaseSongViewHolder<FancyButton>(view, glideRequestOption, onPreviewClick, onItemClick) {

    override fun getActionButtonResId(): Int {
        return R.id.unlockVideo
    }

    override fun bind(song: Song, flag: ConfigFlag?, selected: Boolean) {
        super.bind(song, flag, selected)
        // A null flag and an unchecked flag both fall to the premium label, and only checked ==
        // true shows the unlock text.
        actionButton.setText(when {
            flag?.checked == true -> {
                R.string.button_unlock
            }
            else -> {
                R.string.selrovex_premium
            }
        })
    }
}
