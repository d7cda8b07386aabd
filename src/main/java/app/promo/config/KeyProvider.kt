/*
 * Contract for anything that exposes a single read-only string key.
 */
package app.promo.config

interface KeyProvider {

    val key: String
}
