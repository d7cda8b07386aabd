/*
 * Holds an award typed as any CoinReward subtype, with its ScreenName; as a plain class it
 * compares by identity.
 */
package app.screen.data

import analytics.events3.ScreenName
import app.reward.model.CoinReward
import app.screen.data3.SerializableSongModel

class AwardScreenData<ContentAwardT : CoinReward>(
    val award: ContentAwardT,
    val awardInfo: ScreenName,
) : SerializableSongModel
