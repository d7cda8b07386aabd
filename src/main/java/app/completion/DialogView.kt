package app.completion

import completion.SongInfoView

/**
 * The song preview dialog, opened from a song before its game.
 */
interface DialogView : SongInfoView
