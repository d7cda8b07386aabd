package app.di.services

/**
 * GameConfigProvider's mapper of the game's config; GameConfigProvider builds the AdConfig from the
 * GameConfig itself and calls no member of it.
 */
class GameConfigMapper
