/*
 * Chains two functions: input passes through first, and that result through second.
 */
package app.flow.pipeline

private class ComposedFunction<in INPUT, out OUTPUT, T>(private val first: (INPUT) -> T, private val second: (T) -> OUTPUT) : (INPUT) -> OUTPUT {
    override operator fun invoke(input: INPUT): OUTPUT {
        return second(first(input))
    }
}
