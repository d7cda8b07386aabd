/*
 * Passes an instrument to handleStart on the given use case's audioProcessor.
 */
package app.di5

import instrument.model.Instrument

class ProcessInstrumentsLambda(
    private val useCase: LoadSelectedInstrumentUseCase
) {
    suspend operator fun invoke(input: Instrument<*>) = useCase.audioProcessor.handleStart(input)
}
