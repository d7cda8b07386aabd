/*
 * Throwable callback that ignores the error and calls owner.b with state.b.
 */
package zz

private class b_2(
    private val owner: d_2,
    private val state: d_2.a_2
) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        owner.b(state.b)
    }
}
