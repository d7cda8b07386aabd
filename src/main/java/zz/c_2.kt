/*
 * Throwable callback that sets state.b on owner through d_2.g(), then calls owner.b with it.
 */
package zz

private class c_2(
    private val owner: d_2,
    private val state: d_2.a_2
) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        d_2.g().set(owner, state.b)
        owner.b(state.b)
    }
}
