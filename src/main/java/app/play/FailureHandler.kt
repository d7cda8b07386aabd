/*
 * Creates a failure callback that ignores the Failure and re-enables controller interaction.
 */
package app.play

import com.dradario.piano.domain.exception.Failure

internal fun failureHandler(controller: SongsView<*, *>): (Failure) -> Unit = {
  controller.setInteractionEnabled(true)
}
