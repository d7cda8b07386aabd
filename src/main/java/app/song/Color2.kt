package app.song

/**
 * A colour packed as one RGBA8888 int (0xRRGGBBAA), the form the skins write it in:
 * Color2(0xFF000040.toInt()) is red at a quarter opacity. libGDX's Color(rgba8888) unpacks the
 * same int, so [rgba] goes to it unchanged.
 */
open class Color2(val rgba: Int) {

    object White : Color2(0xFFFFFFFF.toInt())

    object Black : Color2(0x000000FF) {
        /**
         * Java callers take the colour from this field.
         */
        @JvmField
        val instance: Color2 = this
    }

    object Transparent : Color2(0x00000000)

    object Red : Color2(0xFF0000FF.toInt())

    object Gray : Color2(0x7F7F7FFF)

    /**
     * Black at half opacity, for buttons that darken what lies under them.
     */
    object Dim : Color2(0x00000080)

    /**
     * White at 40 % opacity, for buttons that lighten what lies under them.
     */
    object Tint : Color2(0xFFFFFF66.toInt())

    /**
     * Black at a quarter opacity, for hint labels.
     */
    object Shade : Color2(0x00000040)
}
