/*
 * Gathers shared helpers for kotlinx.serialization descriptors, non-empty collection wrappers,
 * RxJava disposable handling and event filtering. resolveDescriptor unwraps contextual and inline
 * descriptors to the one that actually describes the data, and selectPolymorphicMode relies on it
 * to classify map keys. The toNonEmpty functions come in throwing and null-returning pairs, and
 * the throwing form is built on the null-returning one.
 */
package app.util

import analytics6.EventFilter
import app.filter.StringFilter
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import nonempty.NonEmptyList
import nonempty.NonEmptySet
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

/**
 * Recursive: a contextual descriptor is swapped for the one its module-registered serializer
 * provides, and an inline descriptor for its single element's descriptor, until neither applies.
 * With no captured class, or nothing registered for it, the contextual descriptor is returned
 * unchanged.
 */
fun SerialDescriptor.resolveDescriptor(module: SerializersModule): SerialDescriptor {
    if (kind == SerialKind.CONTEXTUAL) {
        val serializer =
            module.getContextual(capturedKClass ?: return this) ?: return this
        return serializer.descriptor.resolveDescriptor(module)
    }
    if (isInline) return this.getElementDescriptor(0).resolveDescriptor(module)
    return this
}

    /**
     * Looks up the first index matching by equals and turns the -1 not-found result into null.
     */
    public inline fun <T> Iterable<T>.indexOfOrNull(element: T): Int? {
        val result = indexOf(element)
        return if (result != -1) result else null
    }

/**
 * An empty list fails requireNotNull, which throws IllegalArgumentException with the list's text
 * in the message.
 */
fun <T> List<T>.toNonEmptyList(): NonEmptyList<T> =
    requireNotNull(toNonEmptyListOrNull()) { "$this can not be empty!" }

fun <T> Set<T>.toNonEmptySet(): NonEmptySet<T> =
    requireNotNull(toNonEmptySetOrNull()) { "$this can not be empty!" }

fun <T> List<T>.toNonEmptyListOrNull(): NonEmptyList<T>? =
    if (!isEmpty()) NonEmptyList(this) else null

/**
 * Clears before adding, so the receiver ends up holding exactly the iterable's elements, with
 * duplicates kept or dropped by the receiver's own add rules.
 */
fun <T> MutableCollection<in T>.replaceAll(iterable: Iterable<T>) {
    clear()
    addAll(iterable)
}

fun <T> Set<T>.toNonEmptySetOrNull(): NonEmptySet<T>? =
    if (!isEmpty()) NonEmptySet(this) else null

/**
 * True only when the reference was null. Otherwise next is disposed, and an error goes to
 * RxJavaPlugins.onError unless the held value is DisposableHelper.DISPOSED.
 */
fun AtomicReference<io.reactivex.disposables.Disposable?>.setOnceOrError(next: io.reactivex.disposables.Disposable, callerClass: Class<*>): Boolean {
    Objects.requireNonNull(next, "next is null")
    // Disposing next on failure keeps the rejected resource from staying active; finding DISPOSED
    // means the holder was already cancelled, so the late value is dropped without reporting an
    // error.
    if (!compareAndSet(null, next)) {
        next.dispose()
        if (get() !== io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
            io.reactivex.plugins.RxJavaPlugins.onError(
                io.reactivex.exceptions.ProtocolViolationException("It is not allowed to subscribe with a(n) " + callerClass.name + " multiple times. Please create a fresh instance of " + callerClass.name + " and subscribe that to the target source instead.")
            )
        }
        return false
    }
    return true
}

/**
 * Returns 4 for polymorphic kinds, 2 for lists, 3 for maps with primitive or enum keys
 * (2 for other keys when structured map keys are allowed) and 1 otherwise.
 */
@OptIn(ExperimentalSerializationApi::class)
internal fun selectPolymorphicMode(json: Json, desc: SerialDescriptor): Int = when (desc.kind) {
    is PolymorphicKind -> 4
    StructureKind.LIST -> 2
    StructureKind.MAP -> {
        // Element 0 of a map descriptor is its key. For example, a String or enum key gives 3, a
        // class key gives 2 only when structured map keys are allowed, and otherwise an exception
        // is thrown carrying the key descriptor.
        val elementDescriptor = desc.getElementDescriptor(0).resolveDescriptor(json.serializersModule)
        val elementKind = elementDescriptor.kind
        when {
            elementKind is PrimitiveKind || elementKind == SerialKind.ENUM -> 3
            json.configuration.allowStructuredMapKeys -> 2
            else -> throw f00.p_2.d(elementDescriptor)
        }
    }
    else -> 1
}

/** Event filter that lets every event through. */
class AllowAllEventFilter : EventFilter, StringFilter {
    /**
     * Both checks ignore their arguments, so the same instance can serve either filter interface.
     */
    override fun matches(eventName: String, params: Map<String, String>): Boolean = true

    override fun accept(s: String): Boolean = true
}
