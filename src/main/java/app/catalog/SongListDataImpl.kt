package app.catalog

/**
 * Every field may be null; equality compares all three values.
 */
data class SongListDataImpl(
    override val hasPremium: Boolean?,
    override val songLockTypeForPremiumAndRewardedSongs: SongLockTypeNone?,
    override val useUnlockTextForPremiumSongButton: Boolean?
) : SongListData
