package app.catalog

/**
 * Every field may be null; equality compares all three values.
 */
data class SongListDataImpl(
    val hasPremium: Boolean?,
    val songLockTypeForPremiumAndRewardedSongs: SongLockTypeNone?,
    val useUnlockTextForPremiumSongButton: Boolean?
) : SelectionHolder {
    // The song list reads these: the category lock type, the unlock label of premium rows, and
    // premium, which shows every song as free.
    override fun GetSelection(): SongLockTypeNone? = songLockTypeForPremiumAndRewardedSongs

    override fun getChecked(): Boolean? = useUnlockTextForPremiumSongButton

    override fun getExpanded(): Boolean? = hasPremium
}
