package instruments

/**
 * An unlock overlay whose button can show that the unlock is being processed.
 */
interface CommonFragmentF {

    fun setInProgress(inProgress: Boolean)
}
