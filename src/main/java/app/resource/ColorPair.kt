/*
 * Holds the flat and sharp colors as a ResPair typed to Color2.
 */
package app.resource

import app.song.Color2

class ColorPair(flatColor: Color2, sharpColor: Color2) : ResPair<Color2>(flatColor, sharpColor)
