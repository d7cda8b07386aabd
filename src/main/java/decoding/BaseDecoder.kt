/*
 * Provides a shared base for kotlinx.serialization decoders that serve as both the Decoder and the
 * CompositeDecoder for every structure, because beginStructure and decodeInline return the same
 * instance. Element reads forward to the matching value reads. Subclasses supply the integer
 * reads, seekTo, setTypefaceStyle and decodeElementIndex. The other primitive reads throw a
 * SerializationException unless unsupportedUntyped is overridden.
 */
package decoding

import android.graphics.Typeface
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

abstract class BaseDecoder : Decoder, CompositeDecoder {

    override fun decodeNotNullMark(): Boolean = true

    /**
     * Returning -1 tells kotlinx.serialization the size is unknown, so collections are read
     * element by element through decodeElementIndex, which subclasses must supply.
     */
    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = -1

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    abstract override fun decodeLong(): Long

    override fun decodeSequentially(): Boolean = false

    /**
     * Boolean, String, Char, Float, Double and enum reads all route through unsupportedUntyped,
     * and an override must return a value of the matching type or the cast throws
     * ClassCastException.
     */
    override fun decodeBoolean(): Boolean = unsupportedUntyped() as Boolean

    /**
     * There is nothing to close, since beginStructure hands back this same decoder rather than a
     * nested one.
     */
    override fun endStructure(descriptor: SerialDescriptor) {

    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {

        // For a non-nullable descriptor the not-null mark decides, and false yields null without
        // reading anything. Because decodeNotNullMark returns true here, the value is always
        // decoded unless a subclass overrides the mark. A nullable descriptor is decoded straight
        // away.
        return if (!deserializer.descriptor.isNullable) {
            val notNullMark = decodeNotNullMark()
            if (!notNullMark) return decodeNull()
            decodeSerializableValue(deserializer)
        } else {
            decodeSerializableValue(deserializer)
        }
    }

    abstract fun setTypefaceStyle(layout: Typeface, style: Boolean)

    // Untyped reads are not supported unless a subclass provides them
    open fun unsupportedUntyped(): Any {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    abstract fun seekTo(position: Int)

    override fun decodeString(): String = unsupportedUntyped() as String

    abstract override fun decodeInt(): Int

    abstract override fun decodeShort(): Short

    override fun decodeChar(): Char = unsupportedUntyped() as Char

    override fun decodeFloat(): Float = unsupportedUntyped() as Float

    abstract override fun decodeByte(): Byte

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    override fun decodeDouble(): Double = unsupportedUntyped() as Double

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = unsupportedUntyped() as Int

    override fun decodeNull(): Nothing? = null

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    /**
     * Takes the element's own descriptor before reading the inline value, which again resolves to
     * this decoder.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()
}
