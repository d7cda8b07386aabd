package networkcheck

import app.mvp2.Presenter

/**
 * The no-connection popup's presenter: the popup's one button closes it.
 */
interface ScreenPresenter : Presenter<ScreenView> {

    fun onActionButtonClick()
}
