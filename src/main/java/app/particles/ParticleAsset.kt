package app.particles

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.g2d.ParticleEffect

/**
 * A particle effect file and the folder of the images it names. load() reads both, get() hands
 * out the loaded effect, and dispose() frees its textures until the next load().
 */
class ParticleAsset(private val effectPath: String, private val imagesDir: String) {

    private var effect: ParticleEffect? = null

    fun load() {
        if (effect == null) {
            effect = ParticleEffect().apply {
                load(Gdx.files.internal(effectPath), Gdx.files.internal(imagesDir))
            }
        }
    }

    fun get(): ParticleEffect = effect!!

    fun dispose() {
        effect?.dispose()
        effect = null
    }
}
