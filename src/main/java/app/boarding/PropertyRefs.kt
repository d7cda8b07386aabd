/*
 * Builds a mutable property reference from an owner class, property name and JVM getter signature
 * through Kotlin's Reflection factory.
 */
package app.boarding

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

object PropertyRefs {

    fun mutableProperty(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
        return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
    }
}
