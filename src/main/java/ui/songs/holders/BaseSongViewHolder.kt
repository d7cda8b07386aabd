/*
 * Binds a song to a list row: title, artist, preview image, the new and original labels, and the
 * preview controls. Each subclass names its action button through a view id, and the init block
 * looks that button up. Clicks on the row or on the action button send the adapter position to
 * onItemClick. Preview clicks send it to onPreviewClick only while the last bind left the song's
 * flag enabled.
 */
package ui.songs.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.song.Song
import app.songs2.ConfigFlag
import app.ui.util.loadSongPreview
import app.ui.util.songPreviewUri
import app.ui.util2.isValidPosition
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import app.flowutil.afterLastSeparator
import com.bumptech.glide.request.RequestOptions

/**
 * A base class for View Holders with Songs
 */
abstract class BaseSongViewHolder<ActionButtonViewT : View>(
  view: View,
  private val glideOptions: RequestOptions,
  private val onPreviewClick: (index: Int) -> Unit,
  private val onItemClick: (index: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

  /**
   * Called from the base init before subclass properties are assigned, so an override must return
   * a constant id.
   */
  protected abstract fun getActionButtonResId(): Int

  private val newLabel = view.findViewById<View>(R.id.newLabel)
  private val originalLabel = view.findViewById<View>(R.id.originalLabel)
  private val songName = view.findViewById<TextView>(R.id.songName)
  private val author = view.findViewById<TextView>(R.id.author)
  private val preListenIcon = view.findViewById<ImageView>(R.id.preListenIcon)
  private val previewImage: ImageView = view.findViewById(R.id.previewImage)
  private val preListenAnimation = view.findViewById<LottieAnimationView>(R.id.preListenAnimation)
  /**
   * lateinit because it is assigned in init from the id the subclass supplies.
   */
  protected lateinit var actionButton: ActionButtonViewT

  /**
   * Set on every bind from the song's config flag; it gates preview clicks and decides which
   * preview controls show.
   */
  private var isPlaying = false

  init {
    actionButton = itemView.findViewById(getActionButtonResId())

    // Preview clicks only count while the preview is available for this song
    val previewClick = {
      if (isPlaying && isValidPosition) {
        onPreviewClick(adapterPosition)
      }
    }
    preListenIcon.setOnClickListener { previewClick() }
    // The image goes through DelegatingClickListener kind 0, which invokes the same no-argument
    // lambda that the icon uses.
    previewImage.setOnClickListener(DelegatingClickListener(previewClick, 0))

    // The row and the action button share one listener that reports the adapter position only when
    // isValidPosition holds.
    val childClickListener = View.OnClickListener { if (isValidPosition) onItemClick(adapterPosition) }
    itemView.setOnClickListener(childClickListener)
    actionButton.setOnClickListener(childClickListener)
  }

  open fun bind(song: Song, songFlag: ConfigFlag?, togglePreview: Boolean) {
    // A null flag counts as disabled, so preview clicks are ignored and both preview controls are
    // hidden.
    isPlaying = songFlag?.isEnabled ?: false
    // The file name is the part of the URL after its last separator, and the full URL is passed
    // alongside it.
    loadImage(previewImage, glideOptions, afterLastSeparator(song.previewImageUrl), song.previewImageUrl)
    songName.text = song.title
    author.text = song.artist
    when {
      song.noNotes -> newLabel.setVisible()
      else -> newLabel.setGone()
    }
    when {
      song.is_premium -> originalLabel.setVisible()
      else -> originalLabel.setGone()
    }
    when {
      // With preview enabled, togglePreview true plays the music animation and shows the pause
      // icon, while false hides the animation and shows the preview icon.
      isPlaying -> {
        when (togglePreview) {
          true -> {
            preListenAnimation.setAnimation(R.raw.music);preListenAnimation.setVisible();preListenAnimation.playAnimation()
          }
          else -> preListenAnimation.setGone()
        }
        preListenIcon.setImageResource(if (togglePreview) R.drawable.ic_pause_white else R.drawable.ic_preview)
        preListenIcon.setVisible()
      }
      else -> {
        // Both views are hidden explicitly so that a recycled row cannot keep a previous song's
        // preview controls.
        preListenIcon.setGone();preListenAnimation.setGone()
      }
    }
  }

  companion object {
    /**
     * Turns the file name into a preview URI and hands it, with the remote URL and the options, to
     * loadSongPreview.
     */
    fun loadImage(imageView: ImageView, glideOptions: RequestOptions?, imageFileName: String, imageUrl: String) {
      imageView.loadSongPreview(imageFileName.songPreviewUri(), imageUrl, glideOptions)
    }
  }
}
