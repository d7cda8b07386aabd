package ui.selrovex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.selrovex.presenter.SelrovexContract
import app.play.ReadinessSource
import app.playback.PlaybackController
import app.songs.SongListAdapter
import com.dradario.piano.games.music.keyboard.R
import ui.selrovex2.DortaLiaButton
import ui.selrovex2.PriceSongButton
import ui.selrovex2.StarsLottieButton
import ui.songs.holders.BaseSongViewHolder
import ui.songs.holders.RatedSongViewHolder

/**
 * The song rows of the song list and its search: each lock type gets its row, a tap on the
 * preview plays or stops the song's preview, and a tap on the row hands the song to the presenter
 * by its lock: play, rewarded unlock, premium or buy with stars.
 */
class SelrovexAdapter(
    context: Context,
    playbackController: PlaybackController,
    readinessSource: ReadinessSource,
    private val presenter: SelrovexContract<*>
) : SongListAdapter(context, playbackController, readinessSource) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: ItemViewType): BaseSongViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ItemViewType.REWARDED_SONG -> StarsLottieButton(
                inflater.inflate(R.layout.item_song_rewarded, parent, false),
                placeholderRequest,
                ::onSongClicked
            ) { presenter.updateItem(getItem(it)) }
            ItemViewType.PREMIUM_SONG -> DortaLiaButton(
                inflater.inflate(R.layout.item_song_premium, parent, false),
                placeholderRequest,
                ::onSongClicked
            ) { presenter.hideItem(getItem(it)) }
            ItemViewType.SONG_FOR_STARS -> PriceSongButton(
                inflater.inflate(R.layout.item_song_stars, parent, false),
                placeholderRequest,
                ::onSongClicked
            ) { presenter.removeItem(getItem(it)) }
            else -> RatedSongViewHolder(
                inflater.inflate(R.layout.item_song_free, parent, false),
                placeholderRequest,
                ::onSongClicked
            ) { presenter.showItem(getItem(it)) }
        }
    }
}
