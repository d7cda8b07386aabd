package pager

/**
 * Lifecycle of a paged screen as its presenter hears it: the screen has started, and it asks
 * for the page data to be shown.
 */
interface PagerStateListener {

    fun onShowPage()

    fun onStart()
}
