package app.song.presenter

import app.mvp2.View2

/**
 * The screen shown before a song starts or resumes: the song's description and the continue
 * button.
 */
interface GameStartView : View2 {

    fun showDescription(songName: String, author: String?)

    fun showContinueButton()

    fun hideContinueButton()
}
