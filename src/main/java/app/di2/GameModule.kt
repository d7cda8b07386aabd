package app.di2

import dagger.Module

/**
 * The module that hands out the game's presenter (PresenterProvider): it binds nothing of its own; its provider receives it and never
 * calls it. Written from that provider, like AppModule.
 */
@Module
class GameModule
