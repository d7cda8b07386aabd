/*
 * Three button colours, each a packed Color2, that a skin supplies.
 */
package app.skin

import app.song.Color2

interface ButtonSkins {

    val backButton: Color2

    val settingsButton: Color2

    val shareButton: Color2
}
