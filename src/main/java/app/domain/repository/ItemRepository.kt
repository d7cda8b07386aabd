/*
 * A ResourceSource that also loads items, yielding a Failure or a nullable ScreenMode.
 */
package app.domain.repository

import app.either.Either
import app.source.ResourceSource
import app.ui.display.ScreenMode
import com.dradario.piano.domain.exception.Failure

interface ItemRepository : ResourceSource {
    suspend fun loadItems(): Either<Failure, ScreenMode?>
}
