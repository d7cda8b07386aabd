package pausescreen

import app.mvp2.View2

/**
 * The pause screen: the paused song's name and author.
 */
interface PauseScreenView : View2 {

    fun showAuthorName(authorName: String?)

    fun showSongName(songName: String)
}
