/*
 * Pair of particle assets whose loadAll and disposeAll pass load or dispose to ResPair's forEach.
 */
package app.tiles

import app.particles.ParticleAsset
import app.resource.ResPair

class ResourcePairLoader(first: ParticleAsset, second: ParticleAsset) : ResPair<ParticleAsset>(first, second) {

    fun loadAll() = forEach(ParticleAsset::load)

    fun disposeAll() = forEach(ParticleAsset::dispose)

}
