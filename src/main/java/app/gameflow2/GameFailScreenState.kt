/*
 * Sealed root that both fail-screen actions and outcomes extend, itself a ResultBase.
 */
package app.gameflow2

import unlock.ResultBase

sealed class GameFailScreenState : ResultBase
