/*
 * Maps a subscription skin to a song skin. Each constant maps by name, with NEW_YEAR going to
 * SongSkin.NEY_YEAR, and the when must list every constant.
 */
package app.mapper2

import app.mapping.Mapper
import app.song.SongSkin
import com.dradario.data.feature.entity.subscription.SubscriptionSkin

class SubscriptionSkinMapper : Mapper<SubscriptionSkin, SongSkin> {

    override fun map(entity: SubscriptionSkin): SongSkin {
        return when (entity) {
            SubscriptionSkin.DEFAULT -> SongSkin.DEFAULT
            SubscriptionSkin.HALLOWEEN -> SongSkin.HALLOWEEN
            SubscriptionSkin.BLACK_FRIDAY -> SongSkin.BLACK_FRIDAY
            SubscriptionSkin.NEW_YEAR -> SongSkin.NEY_YEAR
        }
    }
}
