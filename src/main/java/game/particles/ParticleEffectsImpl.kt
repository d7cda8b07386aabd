/*
 * Holds the particle assets for one game skin and hands out the effects the game screen draws.
 * Each asset is a ParticleAsset built from a skin-specific path and a fallback path. Tile effects
 * come in pairs through ResourcePairLoader, and the rest are single assets. load and dispose go
 * through the same set, so any new asset field has to be added to both.
 */
package game.particles

import app.game2.PianoGameScreen
import app.particles.ParticleAsset
import app.resource.ResPair
import app.targeting.ShotLevel
import app.tiles.ResourcePairLoader
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import instrument.model.Instrument.GameSkin

class ParticleEffectsImpl(
        private val skin: GameSkin
) : BackgroundStyle {

    /**
     * Only the DEFAULT skin gets flight effects. For any other skin this stays null, so
     * getFlightEffectProvider returns null and load and dispose skip it.
     */
    private val flightEffects: ResourcePairLoader? =
            if (skin == GameSkin.DEFAULT)
                ResourcePairLoader(
                        createAsset(skin, "flat_tile_flight"),
                        createAsset(skin, "sharp_tile_flight")
                )
            else {
                null
            }
    private val explosionEffects = ResourcePairLoader(
        createAsset(skin, "flat_tile_explosion"),
        createAsset(skin, "sharp_tile_explosion")
    )
    /**
     * This asset always uses the DEFAULT skin path, whatever skin was passed to the constructor.
     */
    private val longTilePressAsset = createAsset(GameSkin.DEFAULT, "long_tile_press")
    private val defaultMultiplierAsset = createAsset(skin, "default_multiplier")
    private val secondMultiplierAsset = createAsset(skin, "second_multiplier")
    private val thirdMultiplierAsset = createAsset(skin, "third_multiplier")
    private val fourthMultiplierAsset = createAsset(skin, "fourth_multiplier")
    private val fifthMultiplierAsset = createAsset(skin, "fifth_multiplier")
    private val multiplierAsset = createAsset(skin, "multiplier")

    /**
     * mapTo calls get on both loaders of the pair, which gives one effect for the flat tile and
     * one for the sharp tile.
     */
    override fun getFlightEffectProvider(): ResPair<ParticleEffect>? = flightEffects?.mapTo { it.get() }

    override val explosionEffectProvider: ResPair<ParticleEffect>
        get() = explosionEffects.mapTo { it.get() }

    override val multiplierEffect: ParticleEffect
        get() = multiplierAsset.get()

    override val longTilePressEffect: ParticleEffect
        get() = longTilePressAsset.get()

    /**
     * Each ShotLevel maps to its own asset. For example, THIRD gives the effect loaded from the
     * "third_multiplier" path.
     */
    override fun getScoreMultiplierEffect(scoreMultiplier: ShotLevel): ParticleEffect = when(scoreMultiplier) {
        ShotLevel.DEFAULT -> defaultMultiplierAsset.get()
        ShotLevel.SECOND -> secondMultiplierAsset.get()
        ShotLevel.THIRD -> thirdMultiplierAsset.get()
        ShotLevel.FOURTH -> fourthMultiplierAsset.get()
        ShotLevel.FIFTH -> fifthMultiplierAsset.get()
    }

    override fun isAbove(): Boolean = false

    override fun load() {
        flightEffects?.loadAll()
        explosionEffects.loadAll()
        longTilePressAsset.load()
        defaultMultiplierAsset.load()
        secondMultiplierAsset.load()
        thirdMultiplierAsset.load()
        fourthMultiplierAsset.load()
        fifthMultiplierAsset.load()
        multiplierAsset.load()
    }

    override fun dispose() {
        flightEffects?.disposeAll()
        explosionEffects.disposeAll()
        longTilePressAsset.dispose()
        defaultMultiplierAsset.dispose()
        secondMultiplierAsset.dispose()
        thirdMultiplierAsset.dispose()
        fourthMultiplierAsset.dispose()
        fifthMultiplierAsset.dispose()
        multiplierAsset.dispose()
    }

    /**
     * With skin.value "k" and name "multiplier", the first path is
     * "data/particles/game_skins/k/multiplier"; the second is particlePathFormat with "k" filled
     * in.
     */
    private fun createAsset(skin: GameSkin, assetName: String) = ParticleAsset(
            "data/particles/game_skins/%s/%s".format(skin.value, assetName),
            particlePathFormat.format(skin.value)
    )

    private companion object {
        @Deprecated("")
        @JvmField
        val particlePathFormat = "${PianoGameScreen.assetBasePath}particles/%s"
    }
}
