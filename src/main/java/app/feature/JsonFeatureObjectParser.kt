package app.feature

import app.annotations.FieldAlias
import java.lang.reflect.Modifier
import org.json.JSONException
import org.json.JSONObject

/**
 * Fills a new instance of a feature class from its JSON object: each field is read under its
 * FieldAlias (or its own name) with the reader the registry gives for its type. Keys that are
 * absent keep the field's default. A field that can't be read ends in IllegalStateException.
 */
internal class JsonFeatureObjectParser(
    private val json: JSONObject,
    private val registry: ParserRegistry
) {

    fun <F> parse(clazz: Class<F>): F {
        val feature = try {
            clazz.getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            throw IllegalStateException("Can't create feature $clazz", e)
        }
        var type: Class<*>? = clazz
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers)) continue
                val key = field.getAnnotation(FieldAlias::class.java)?.value?.takeIf { it.isNotEmpty() } ?: field.name
                if (!json.has(key)) continue
                val reader = registry.readerFor(field.type)
                    ?: throw IllegalStateException("No parser for field '${field.name}' of $clazz")
                try {
                    field.isAccessible = true
                    field.set(feature, reader.readValue(json, key))
                } catch (e: JSONException) {
                    throw IllegalStateException("Can't read field '$key' of $clazz", e)
                } catch (e: IllegalArgumentException) {
                    throw IllegalStateException("Can't set field '$key' of $clazz", e)
                }
            }
            type = type.superclass
        }
        return feature
    }
}
