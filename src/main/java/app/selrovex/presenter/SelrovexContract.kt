package app.selrovex.presenter

import app.play.ReadinessSource
import app.play.SongsView
import app.playback.PlaybackController
import app.song.SongWithCategory

/**
 * The view of a song list screen (the song list and its search).
 */
typealias SelrovexView = SelrovexContract.View

/**
 * A song list screen's presenter: it plays the song previews, tells whether playback is ready, and
 * handles the action of a song row by its lock: play, premium, buy with stars, rewarded unlock.
 */
interface SelrovexContract<V : SelrovexContract.View> : app.mvp2.Presenter<V>, PlaybackController, ReadinessSource {

    fun showItem(song: SongWithCategory)

    fun hideItem(song: SongWithCategory)

    fun removeItem(song: SongWithCategory)

    fun updateItem(song: SongWithCategory)

    interface View : SongsView

    interface Presenter<V : View> : SelrovexContract<V>
}
