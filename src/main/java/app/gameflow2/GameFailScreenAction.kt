/*
 * Retry is the only action, and every action is also a GameFailScreenState.
 */
package app.gameflow2

sealed class GameFailScreenAction : GameFailScreenState() {
    object Retry : GameFailScreenAction()
}
