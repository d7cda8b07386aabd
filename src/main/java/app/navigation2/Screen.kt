/*
 * Pairs a screen type with optional serializable data, and exposes the type's string name.
 */
package app.navigation2

import app.screen.data3.SerializableSongModel
import java.io.Serializable

data class Screen<ScreenTypeT: ScreenType,ScreenDataT: SerializableSongModel>(
        val type: ScreenTypeT,
        val data: ScreenDataT?
): Serializable {
    val typeName: String get() = type.name
}
