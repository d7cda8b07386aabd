/*
 * Dismisses the song-select view's loading indicator for any Either result, success or failure.
 */
package app.ui.songselect

import app.either.Either

class DismissLoadingLambda(private val presenter: SongSelectPresenter) : (Either<*, *>) -> Unit {
    override fun invoke(either: Either<*, *>) {
        presenter.currentView()?.dismissLoading()
    }
}
