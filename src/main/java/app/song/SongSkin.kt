package app.song

/**
 * The seasonal look of the subscription screen, which SubscriptionSkinMapper maps from the
 * subscription feature's skin.
 */
enum class SongSkin {
    DEFAULT,
    HALLOWEEN,
    BLACK_FRIDAY,
    NEY_YEAR
}
