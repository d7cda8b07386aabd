/*
 * Pause and play colours, a progress bar style and the title label's colour pair.
 */
package app.skin

import app.resource.ColorPair
import app.song.Color2
import app.tiles.ProgressBar2

interface ToggleSkins {

    val pauseButton: Color2

    val playButton: Color2

    val progressBar: ProgressBar2

    val titleLabel: ColorPair
}
