package app.promo.mapping

/**
 * Handed to InAppModule, which maps the in-app entities of the config itself.
 */
class ConsumableMapper
