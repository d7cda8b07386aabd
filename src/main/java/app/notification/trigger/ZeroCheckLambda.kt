package app.notification.trigger

/**
 * Returns true when the value is zero
 */
internal object ZeroCheckLambda : (Int) -> Boolean {
    /**
     * True only for exactly zero; any other value, including negatives, gives false.
     */
    override fun invoke(notificationId: Int): Boolean = (notificationId == 0)
}
