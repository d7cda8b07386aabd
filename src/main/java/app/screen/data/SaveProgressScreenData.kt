/*
 * Pairs a PopupSource with SongCategoryParams used as purchase analytics parameters; internal
 * visibility keeps it inside this module.
 */
package app.screen.data

import analytics7.SongCategoryParams
import app.popup.events.PopupLostProgressEvent.PopupSource
import app.screen.data3.SerializableSongModel

internal data class SaveProgressScreenData(
    val screenSource: PopupSource,
    val purchaseAnalyticsParams: SongCategoryParams,
) : SerializableSongModel
