package completion

import app.mvp2.View2

/**
 * A dialog that shows a song: its name and publisher, its image and the stars earned on it.
 */
interface SongInfoView : View2 {

    fun playStarsAnimation(starsCount: Int)

    fun showSongImage(imageName: String, imageUrl: String)

    fun showSongInfo(songName: String, songPublisher: String?)
}
