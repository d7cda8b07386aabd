/*
 * Fetches the full instruments payload from a url for one locale, failing as a Left Failure.
 */
package app.instruments2

import com.dradario.data.entity.instruments.FullInstrumentsDataEntity
import com.dradario.piano.domain.exception.Failure

import app.either.Either

interface InstrumentsRemoteDataSource {
   suspend fun fetchFullInstruments(url: String, locale: String): Either<Failure, FullInstrumentsDataEntity>
}
