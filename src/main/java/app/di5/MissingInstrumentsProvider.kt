/*
 * Supplier object returning InstrumentFailure.MissingInstrumentsFailure, for places that expect a
 * failure-producing function.
 */
package app.di5

import com.dradario.domain.exception.InstrumentFailure

internal object MissingInstrumentsProvider : () -> InstrumentFailure.MissingInstrumentsFailure {
    override fun invoke(): InstrumentFailure.MissingInstrumentsFailure = InstrumentFailure.MissingInstrumentsFailure
}
