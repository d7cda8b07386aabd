/*
 * Dismiss and Navigate are classes, so each instance compares by identity.
 */
package app.gameflow2

import unlock.ResultBase

sealed class GameFailScreenEffect : ResultBase {
    class Dismiss : GameFailScreenEffect()
    class Navigate : GameFailScreenEffect()
}
