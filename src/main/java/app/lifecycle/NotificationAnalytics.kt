/*
 * Holds one ActivityStateListener for the whole process and forwards analyst data to its attach or
 * detach callback; reports made while no listener is set are dropped.
 */
package app.lifecycle

object NotificationAnalytics {
    private var listener: ActivityStateListener? = null

    internal fun setListener(listener: ActivityStateListener?) {
        this.listener = listener
    }

    internal fun reportNotificationAnalystData(notificationAnalystData: AnalystData) {
        listener?.onAttach(notificationAnalystData)
    }

    internal fun reportAnalystData(analystData: AnalystData?) {
        listener?.onDetach(analystData)
    }
}
