package app.song

/**
 * Color with [alpha], [red], [green] and [blue] values.
 */
open class Color {
    /**
     * Alpha chanel value of the color.
     */
    val alpha: Float

    /**
     * Red chanel value of the color.
     */
    val red: Float

    /**
     * Green chanel value of the color.
     */
    val green: Float

    /**
     * Blue chanel value of the color.
     */
    val blue: Float

    /**
     * Channels are given directly as fractions in 0..1. Only the nested objects call this.
     */
    private constructor(
            alpha: Float,
            red: Float,
            green: Float,
            blue: Float) {

        this.alpha = alpha
        this.red = red
        this.green = green
        this.blue = blue
    }

    /**
     * Unpacks 0xAARRGGBB into 0..1 fractions. ushr keeps alpha unsigned, so 0x80FF0000 gives alpha
     * 128/255 ≈ 0.50 and red 1.
     */
    constructor(argb: Int) {
        alpha = (argb ushr 24) / 255f
        red = (argb and 0x00ff0000 ushr 16) / 255f
        green = (argb and 0x0000ff00 ushr 8) / 255f
        blue = (argb and 0x000000ff) / 255f
    }

    object Transparent : Color(0f, 0f, 0f, 0f)

    object White : Color(1f, 1f, 1f, 1f)

    object Black : Color(0f, 0f, 0f, 1f)

    object Red : Color(1f, 0f, 0f, 1f)

    object Gray : Color(0xffbd38ff.toInt())

    object DarkBlue : Color(0xff_00_00_40.toInt())
}
