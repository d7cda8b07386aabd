/*
 * Continue is the only outcome, and outcomes are also GameFailScreenState values.
 */
package app.gameflow2

sealed class GameFailScreenOutcome : GameFailScreenState() {
    object Continue : GameFailScreenOutcome()
}
