package pager

/**
 * What a paged screen tells its presenter: the page the pager now shows, and a request for the
 * next page.
 */
interface PagerListener {

    fun onPageChanged(position: Int)

    fun onNextPage()
}
