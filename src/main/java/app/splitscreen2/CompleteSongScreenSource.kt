package app.splitscreen2

/**
 * Where a locked song's split screen was opened from: the complete screen or the song list. It
 * picks the completion target (or destination) that the split screen reports.
 */
enum class CompleteSongScreenSource {
    COMPLETE_SCREEN,
    SELROVEX
}
