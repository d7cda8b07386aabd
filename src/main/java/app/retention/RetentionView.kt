package app.retention

/**
 * What a pause screen's presenter does when the pause screen's main button is clicked.
 */
interface RetentionView {

    fun onPauseClick()
}
