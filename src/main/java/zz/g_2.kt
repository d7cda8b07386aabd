/*
 * Builds a SemaphoreSegment from an id and its predecessor, passing zero as the third argument.
 */
package zz

import kotlinx.coroutines.sync.SemaphoreSegment

private object g_2 : (Long, SemaphoreSegment) -> SemaphoreSegment {
    override operator fun invoke(id: Long, prev: SemaphoreSegment) =
        SemaphoreSegment(id, prev, 0)
}
