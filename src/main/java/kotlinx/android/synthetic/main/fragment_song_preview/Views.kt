// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_song_preview
package kotlinx.android.synthetic.main.fragment_song_preview

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R

/**
 * Each accessor searches the fragment's view again on every read and throws when the fragment has
 * no view.
 */
val Fragment.dialogContent: ConstraintLayout get() = requireView().findViewById(R.id.dialogContent)

/**
 * imgSongPreview and imageSongPreview are two different ids, so swapping one for the other reaches
 * a different view.
 */
val Fragment.imgSongPreview: ImageView get() = requireView().findViewById(R.id.imgSongPreview)

/**
 * A Lottie animation view, so the stars are played as an animation and not set as an image.
 */
val Fragment.starsBar: LottieAnimationView get() = requireView().findViewById(R.id.starsBar)

val Fragment.tvSongName: TextView get() = requireView().findViewById(R.id.tvSongName)

val Fragment.tvSongAuthor: TextView get() = requireView().findViewById(R.id.tvSongAuthor)

val Fragment.btnPlay: Button get() = requireView().findViewById(R.id.btnPlay)

/**
 * Shares its name, id and ImageView type with the fragment_instrument_preview package.
 */
val Fragment.imageRays: ImageView get() = requireView().findViewById(R.id.imageRays)

val Fragment.imageSongPreview: ImageView get() = requireView().findViewById(R.id.imageSongPreview)
