package app.feature

import app.json.readers2.JsonValueReader
import app.logging.Logger2

/**
 * Finds the reader for a feature field's type: the registered parsers first, then the readers of
 * the plain JSON values.
 */
internal class ParserRegistry(
    private val parsers: Map<Class<*>, JsonValueReader<*>>,
    private val logger: Logger2
) {

    fun readerFor(type: Class<*>): JsonValueReader<*>? {
        val reader = parsers[type] ?: when (type) {
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> JsonValueReader.INT_READER
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> JsonValueReader.LONG_READER
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> JsonValueReader.BOOLEAN_READER
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> JsonValueReader.DOUBLE_READER
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> JsonValueReader.FLOAT_READER
            String::class.java -> JsonValueReader.STRING_READER
            else -> null
        }
        if (reader == null) logger.info("n", "No parser for $type")
        return reader
    }
}
