/*
 * Creates a callback that re-enables interaction on the given controller.
 */
package app.play

internal fun dismissLambda(controller: SongsView<*, *>): () -> Unit = {
  controller.setInteractionEnabled(true)
}
