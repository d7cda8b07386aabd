package app.moreapps.presenter

/**
 * What the more-apps screen reports to its presenter: its close and a tap on an app sold in-app
 * (by its product id).
 */
interface ClickDispatcher {

    fun onCloseClicked()

    fun onAppClicked(sku: String)
}
