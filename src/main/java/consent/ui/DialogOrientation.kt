/*
 * Either no set orientation or a specific activity orientation value.
 */
package consent.ui

sealed class DialogOrientation {
    object UndefinedOrientation : DialogOrientation()
    data class DefinedOrientation(
        val activityOrientation: Int
    ) : DialogOrientation()
}
