/*
 * Next and restart button colours, each a packed Color2.
 */
package app.skin

import app.song.Color2

interface PlaybackSkins {

    val nextButton: Color2

    val restartButton: Color2
}
