/*
 * View holder for a song row that shows the stars count from the song's stars badge on its
 * starsButton action view.
 */
package ui.selrovex2

import android.view.View
import app.song.Song
import app.songs2.ConfigFlag
import app.songs2.SongBadge
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButtonWithIcon
import com.bumptech.glide.request.RequestOptions
import ui.songs.holders.BaseSongViewHolder

class PriceSongButton(
    view: View,
    glideRequestOption: RequestOptions,
    onPreviewClick: (Int) -> Unit,
    onItemClick: (Int) -> Unit
) : BaseSongViewHolder<FancyButtonWithIcon>(view, glideRequestOption, onPreviewClick, onItemClick) {

    override fun getActionButtonResId() = R.id.starsButton

    override fun bind(song: Song, flag: ConfigFlag?, selected: Boolean) {
        super.bind(song, flag, selected)
        ((song.lockType as? SongBadge.StarsBadge)?.let {
            // Only a StarsBadge lock type sets the text. For any other lock type, the button's
            // text is left unchanged.
            actionButton.setButtonText(it.starsCount.toString())
        })
    }
}
