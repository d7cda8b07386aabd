package gamefail

/**
 * The status that a GameFailScreenParams brings back from the get-more-stars popup: INSTANT after
 * a purchase (the song can be played at once), DEFAULT after a rewarded video (stars were added,
 * so the song is bought with them). Any other status (3: cancelled) matches neither.
 */
object CacheType {
    const val INSTANT = 1
    const val DEFAULT = 2
}
