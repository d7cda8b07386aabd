/*
 * Combines coroutine contexts so that CopyableThreadContextElement entries are copied or merged
 * for a child coroutine instead of simply overwritten. mergeContexts does the work. plusCopyable
 * uses it when adding to an existing context, and newCoroutineContextFor uses it when launching,
 * also adding Dispatchers.Default when no interceptor is left. updateThreadLocalContext separately
 * walks caller stack frames to find an r2 frame and hands it the context and a value.
 */
package app.coroutines

import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.coroutines.q0_2
import app.coroutines.r2
import app.coroutines.s2
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * When neither side holds a copyable element, this is plain plus. Otherwise each copyable element
 * of context either absorbs the same-key element of addedContext through mergeForChild, which
 * removes that element from addedContext, or is kept as is, or copied with copyForChild when
 * isNewCoroutine is true. Copyable elements left over in addedContext are always copied. Example:
 * context {A, X} and addedContext {A'}, with A copyable, gives {X, A.mergeForChild(A')}.
 */
private fun mergeContexts(
    context: CoroutineContext,
    addedContext: CoroutineContext,
    isNewCoroutine: Boolean
): CoroutineContext {
    val hasElement = context.hasCopyableElement()
    val hasElement2 = addedContext.hasCopyableElement()

    if (!hasElement && !hasElement2) {
        return context + addedContext
    }

    var mergedElement: CoroutineContext = addedContext
    val left = context.fold(EmptyCoroutineContext as CoroutineContext) { acc, element ->
        if (element !is CopyableThreadContextElement<*>) {
            return@fold acc + element
        }

        val removed = mergedElement[element.key]

        if (removed == null) {
            acc + if (isNewCoroutine) element.copyForChild() else element
        } else {
            mergedElement = mergedElement.minusKey(element.key)

            acc + element.mergeForChild(removed)
        }
    }

    if (hasElement2) {
        mergedElement = mergedElement.fold(EmptyCoroutineContext as CoroutineContext) { acc, element ->
            if (element is CopyableThreadContextElement<*>) {
                acc + element.copyForChild()
            } else {
                acc + element
            }
        }
    }

    // Adding mergedElement last lets its non-copyable elements replace same-key elements taken
    // from context.
    return left + mergedElement
}

private fun CoroutineContext.hasCopyableElement(): Boolean = fold(false) { acc, element ->
    acc || element is CopyableThreadContextElement<*>
}

fun CoroutineContext.plusCopyable(context: CoroutineContext): CoroutineContext {
    return when {
        // This is ordinary plus when the added context has no copyable element, even if the
        // receiver holds some. Otherwise isNewCoroutine is false, so the receiver's unmatched
        // copyable elements stay uncopied.
        context.hasCopyableElement().not() -> plus(context)
        else -> mergeContexts(this, context, false)
    }
}

/**
 * isNewCoroutine is true here, so every copyable element of the scope's context is copied or
 * merged for the new coroutine.
 */
fun CoroutineScope.newCoroutineContextFor(context: CoroutineContext): CoroutineContext {
    val merged = mergeContexts(coroutineContext, context, true)

    // Fall back to the default dispatcher when no interceptor is present
    return if (merged !== Dispatchers.Default && merged[ContinuationInterceptor] == null) {
        merged + Dispatchers.Default
    } else {
        merged
    }
}

/**
 * Returns null when the receiver is not a CoroutineStackFrame or the context has no s2 element.
 * Otherwise it returns the first r2 caller frame met before a q0_2 frame, after calling O5 on it
 * with context and value, or null if no such frame is found.
 */
fun Continuation<*>.updateThreadLocalContext(context: CoroutineContext, value: Any?): r2<*>? {
    if (this !is CoroutineStackFrame) {
        return null
    }

    if (context[s2] == null) {
        return null
    }

    var frame: CoroutineStackFrame = this
    var carrier: r2<*>? = null
    // Walk up the caller frames until a q0_2 frame is reached
    while (frame !is q0_2) {
        // The receiver frame itself is never tested for r2; testing starts at its caller. A
        // missing caller ends the search with no carrier, and a receiver that is already q0_2
        // skips the walk entirely.
        frame = frame.callerFrame ?: break
        if (frame is r2<*>) {
            carrier = frame
            break
        }
    }

    carrier?.O5(context, value)

    return carrier
}
