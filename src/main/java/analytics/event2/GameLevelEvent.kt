/*
 * Base for song events that adds level play statistics to the parameters inherited from SongEvent.
 */
package analytics.event2

import app.level.GameLevelStatistics
import app.promo.util.PromoUtils
import app.song.Song

abstract class GameLevelEvent(
    song: Song,
    categoryName: String,
    totalStars: Int?,
    levelId: Int?,
    statistics: GameLevelStatistics?
) : SongEvent(song, categoryName, totalStars, levelId) {

    /**
     * Built once, on first access, by mutating the map from SongEvent and adding the
     * PromoUtils.statsToMap entries when statistics is non-null. Every later call returns that
     * same map.
     */
    private val params: MutableMap<String, String> by lazy {
        super.getParameters().apply {
            if (statistics != null) {
                putAll(PromoUtils.statsToMap(statistics))
            }
        }
    }

    override fun getParameters(): MutableMap<String, String> = params

}
