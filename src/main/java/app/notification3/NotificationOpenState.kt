package app.notification3

/**
 * Whether this process was brought up from the return-onboarding notification. Set when the
 * notification is tapped, read when the app decides where to go.
 */
object NotificationOpenState {

    @Volatile
    private var openedFromNotification = false

    fun setOpenedFromNotification(opened: Boolean) {
        openedFromNotification = opened
    }

    fun isOpenedFromNotification(): Boolean = openedFromNotification
}
