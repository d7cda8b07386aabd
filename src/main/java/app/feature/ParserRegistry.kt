package app.feature

import app.annotations.NameMatch
import app.json.readers2.JsonValueReader
import app.logging.Logger2
import com.dradario.custompromos.annotations.model.NamePolicy
import org.json.JSONException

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
            else -> if (type.isEnum) enumReader(type) else if (type.isArray) arrayReader(type.componentType) else null
        }
        if (reader == null) logger.info("n", "No parser for $type")
        return reader
    }

    /**
     * An array of objects (the privacy settings' partner links and the like): each element is read
     * as the element type's fields are read, under their FieldAlias.
     */
    private fun arrayReader(elementType: Class<*>) = JsonValueReader<Any> { json, key ->
        val items = json.getJSONArray(key)
        java.lang.reflect.Array.newInstance(elementType, items.length()).also { array ->
            for (i in 0 until items.length()) {
                java.lang.reflect.Array.set(array, i, JsonFeatureObjectParser(items.getJSONObject(i), this).parse(elementType))
            }
        }
    }

    /**
     * An enum constant by its name in the config; the enum's NameMatch tells whether case counts.
     */
    private fun enumReader(type: Class<*>) = JsonValueReader<Any> { json, key ->
        val name = json.getString(key)
        val ignoreCase = type.getAnnotation(NameMatch::class.java)?.value == NamePolicy.IGNORE_CASE
        type.enumConstants.firstOrNull { (it as Enum<*>).name.equals(name, ignoreCase) }
            ?: throw JSONException("no constant '$name' in $type")
    }
}
