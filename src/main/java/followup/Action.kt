package followup

/**
 * Where the result screen goes once the save-progress screen it opened answers: back to the
 * current song list or on to the next song.
 */
enum class Action {
    NAV_TO_CURRENT,
    NAV_TO_NEXT
}
