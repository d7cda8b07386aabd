/*
 * Awaits the suspending action on the input, then maps its result through block to the output.
 */
package app.flow.pipeline

private class ChainedSuspendLambda<in INPUT, out INTERMEDIATE, out OUTPUT>(
        private val action: suspend (INPUT) -> INTERMEDIATE,
        private val block: (INTERMEDIATE) -> OUTPUT
) {
    suspend operator fun invoke(input: INPUT): OUTPUT {
        val result = action(input)
        return block(result)
    }
}
