/*
 * Throwable callback that ignores the error and passes the captured value to owner.b.
 */
package zz

private class e_2(
    private val owner: d_2,
    private val value: Any?
) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        owner.b(value)
    }
}
