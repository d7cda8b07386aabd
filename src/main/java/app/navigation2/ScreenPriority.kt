/*
 * Serializable priority levels for screens; the only one is 0.
 */
package app.navigation2

import java.io.Serializable

sealed class ScreenPriority(
    val priority: Int
): Serializable {
    object DefaultPriority: ScreenPriority(0)
}
