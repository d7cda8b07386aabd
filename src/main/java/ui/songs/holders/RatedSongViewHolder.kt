/*
 * Song row that adds a difficulty rating bar and uses the view with id btn as its FancyButton
 * action button. Its bind runs the base binding first and then shows the rating bar only for a
 * positive difficulty.
 */
package ui.songs.holders

import android.view.View
import app.song.Song
import app.songs2.ConfigFlag
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.songs.selrovex.views.CustomRatingBar
import com.dradario.piano.ui.views.fancy.FancyButton
import com.bumptech.glide.request.RequestOptions

/**
 * Song view holder with a [CustomRatingBar] and a [FancyButton] action button
 */
class RatedSongViewHolder(
  view: View,
  glideRequestOption: RequestOptions,
  onPreviewClick: (index: Int) -> Unit,
  onItemClick: (index: Int) -> Unit
) : BaseSongViewHolder<FancyButton>(
  view = view,
  glideOptions = glideRequestOption,
  onPreviewClick = onPreviewClick,
  onItemClick = onItemClick
) {

  private val ratingBar: CustomRatingBar = view.findViewById(R.id.ratingBar)

  override fun bind(song: Song, songFlag: ConfigFlag?, togglePreview: Boolean) {
    super.bind(song = song, songFlag = songFlag, togglePreview = togglePreview)
    val difficulty = song.difficulty
    when {
      // A difficulty of zero or less hides the bar, so a recycled row cannot keep the previous
      // song's rating.
      difficulty > 0 -> {
        ratingBar.setRating(difficulty)
        ratingBar.setVisible()
      }
      else -> ratingBar.setGone()
    }
  }

  /**
   * Returns a constant, which matters because the base init calls this before ratingBar is
   * assigned.
   */
  override fun getActionButtonResId(): Int = R.id.btn
}
