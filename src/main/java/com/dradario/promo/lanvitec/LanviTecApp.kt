package com.dradario.promo.lanvitec

/**
 * An app of the cross promotion: the name sent as the campaign and its package. The known apps
 * are those the exit dialog offers; any other package is a custom app named by its package.
 */
class LanviTecApp private constructor(val name: String, val packageName: String) {

    companion object {
        @JvmStatic
        val values: List<LanviTecApp> = listOf(
            LanviTecApp("RealGuitar", "com.dradario.guitar"),
            LanviTecApp("GuitarPlay", "com.dradario.guitar.game.player"),
            LanviTecApp("WeDrum", "com.dradario.realdrum2free"),
            LanviTecApp("Tuner", "com.dradario.guitar.tuner"),
            LanviTecApp("Metronome", "com.dradario.metronomefree"),
            LanviTecApp("Ukulele", "com.dradario.ukulelefree"),
            LanviTecApp("PianoOld", "com.dradario.realpianofree"),
            LanviTecApp("PianoCrush", "com.dradario.piano.games.music.keyboard"),
            LanviTecApp("Xylophone", "com.dradario.xylophonefree"),
            LanviTecApp("BMG", "com.dradario.drum.pads.machine"),
            LanviTecApp("Karaoke", "com.dradario.karaoke"),
            LanviTecApp("MusicZen", "com.dradario.relax")
        )

        /** The known app with this package, or null. */
        @JvmStatic
        fun find(packageName: String): LanviTecApp? = values.firstOrNull { it.packageName == packageName }

        /** The known app with this package, or a custom one named by the package. */
        @JvmStatic
        fun findOrCustom(packageName: String): LanviTecApp = find(packageName) ?: LanviTecApp(packageName, packageName)
    }
}
